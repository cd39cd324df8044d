// Stand-in for the host IDE: a failure of an EJB engine to change the sources.
package oracle.jdeveloper.engine;

public class EngineException extends Exception
{
  public EngineException(String message)
  {
    super(message);
  }
}
