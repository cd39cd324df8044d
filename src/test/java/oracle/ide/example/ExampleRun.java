package oracle.ide.example;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import oracle.javatools.dialogs.DialogQueue;

/**
 * Runs gestures through the example, as the IDE would, on a fresh copy of a project under example/,
 * and gives what they printed.
 */
public class ExampleRun
{
  public final File dir;
  private final Example _example;

  public ExampleRun(String project) throws Exception
  {
    Path target = Files.createTempDirectory("ejbmodeler");
    Path source = Paths.get("example", project);
    try (Stream<Path> files = Files.walk(source))
    {
      for (Path file : (Iterable<Path>) files::iterator)
      {
        Files.copy(file, target.resolve(source.relativize(file).toString()),
                   java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    }
    dir = target.resolve(".").normalize().toFile();
    DialogQueue.clear();
    _example = new Example(dir);
  }

  /** Runs the gestures and returns what they printed. */
  public String run(String... gestures) throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, "UTF-8"));
    try
    {
      for (String gesture : gestures)
      {
        _example.run(gesture);
      }
    }
    finally
    {
      System.setOut(out);
    }
    return buffer.toString("UTF-8");
  }

  public String file(String relative) throws IOException
  {
    return new String(Files.readAllBytes(new File(dir, relative).toPath()), StandardCharsets.UTF_8);
  }

  public void write(String relative, String text) throws IOException
  {
    File file = new File(dir, relative);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  /** The lines of a show or structure print that belong to one element (its line and the indented ones). */
  public static String element(String printed, String header)
  {
    StringBuilder sb = new StringBuilder();
    boolean in = false;
    for (String line : printed.split("\n"))
    {
      if (line.startsWith("  ") && !line.startsWith("    "))
      {
        in = line.trim().startsWith(header);
      }
      if (in)
      {
        sb.append(line).append('\n');
      }
    }
    return sb.toString();
  }
}
