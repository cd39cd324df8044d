// Stand-in for the host IDE: an index of the Java sources under some root folders, read with
// JavaParser when queried. The query key "java.extends.or.implements" with a simple type name gives
// the sources of the classes that extend or implement a type of that simple name.
package oracle.ide.index;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.github.javaparser.ParseProblemException;
import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.nodeTypes.NodeWithImplements;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import oracle.ide.index.task.BackgroundTask;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public class Index
{
  private static final String EXTENDS_OR_IMPLEMENTS = "java.extends.or.implements";

  private final List<URL> _roots;
  private boolean _released;

  Index(List<URL> roots)
  {
    _roots = roots;
  }

  /** Runs the query in the background; the task gives the URLs of the matching source files. */
  public BackgroundTask<URL[]> query(QueryCriteria criteria)
  {
    if (_released)
    {
      throw new IllegalStateException("index already released");
    }
    String typeName = criteria.get(EXTENDS_OR_IMPLEMENTS);
    return new BackgroundTask<URL[]>("index query", () -> run(typeName));
  }

  public void release()
  {
    _released = true;
  }

  private URL[] run(String typeName) throws IOException
  {
    List<URL> result = new ArrayList<URL>();
    for (URL root : _roots)
    {
      File dir = URLFileSystem.toFile(root);
      if (!dir.isDirectory())
      {
        continue;
      }
      List<Path> sources;
      try (Stream<Path> walk = Files.walk(dir.toPath()))
      {
        sources = walk.filter(p -> p.toString().endsWith(".java")).sorted().collect(Collectors.toList());
      }
      for (Path source : sources)
      {
        if (extendsOrImplements(source, typeName))
        {
          result.add(URLFactory.newFileURL(source.toFile()));
        }
      }
    }
    return result.toArray(new URL[result.size()]);
  }

  /** Whether a type declared in the file names a supertype of that simple name. */
  private static boolean extendsOrImplements(Path source, String simpleName) throws IOException
  {
    CompilationUnit unit;
    try
    {
      unit = StaticJavaParser.parse(source);
    }
    catch (ParseProblemException e)
    {
      return false;
    }
    for (TypeDeclaration<?> type : unit.findAll(TypeDeclaration.class))
    {
      List<ClassOrInterfaceType> supers = new ArrayList<ClassOrInterfaceType>();
      if (type instanceof ClassOrInterfaceDeclaration)
      {
        supers.addAll(((ClassOrInterfaceDeclaration) type).getExtendedTypes());
      }
      if (type instanceof NodeWithImplements)
      {
        supers.addAll(((NodeWithImplements<?>) type).getImplementedTypes());
      }
      for (ClassOrInterfaceType superType : supers)
      {
        if (simpleName.equals(superType.getNameAsString()))
        {
          return true;
        }
      }
    }
    return false;
  }
}
