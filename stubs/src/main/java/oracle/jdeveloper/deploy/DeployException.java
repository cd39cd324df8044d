// Stand-in for the host IDE: a failure while preparing deployment files.
package oracle.jdeveloper.deploy;

public class DeployException extends Exception
{
  public DeployException(String message)
  {
    super(message);
  }

  public DeployException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
