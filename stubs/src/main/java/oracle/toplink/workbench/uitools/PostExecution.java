// Stand-in for the host IDE: what runs after a persistence dialog closes.
package oracle.toplink.workbench.uitools;

public interface PostExecution<T>
{
  void execute(T dialog);
}
