// Stand-in for the host IDE: hears the update messages of an observed object.
package oracle.ide.model;

public interface Observer
{
  void update(Object observed, UpdateMessage change);
}
