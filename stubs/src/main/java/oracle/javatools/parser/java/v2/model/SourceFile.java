// Stand-in for the host IDE: a parsed Java source file (JavaParser behind it), with transactions.
package oracle.javatools.parser.java.v2.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.type.ArrayType;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.printer.DefaultPrettyPrinter;
import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceFileListener;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;

public class SourceFile
{
  private static final JavaParser PARSER =
    new JavaParser(new ParserConfiguration().setLanguageLevel(ParserConfiguration.LanguageLevel.JAVA_17));

  /** Annotation and type names of the EJB and JPA APIs, which are not on the class path here. */
  private static final String[] KNOWN_TYPES =
  {
    "javax.persistence.Entity", "javax.persistence.Id", "javax.persistence.OneToOne",
    "javax.persistence.OneToMany", "javax.persistence.ManyToOne", "javax.persistence.ManyToMany",
    "javax.persistence.Inheritance", "javax.persistence.InheritanceType", "javax.persistence.Transient",
    "javax.persistence.PersistenceContext", "javax.persistence.EntityManager", "javax.ejb.Stateless",
    "javax.ejb.Stateful", "javax.ejb.MessageDriven", "javax.ejb.Local", "javax.ejb.Remote",
    "javax.jms.Message", "javax.jms.MessageListener"
  };

  private final JavaManager _manager;
  private final URL _url;
  private String _text;
  private CompilationUnit _unit;
  private SourceTransaction _transaction;
  private boolean _expired;
  private final List<SourceFileListener> _listeners = new ArrayList<SourceFileListener>();

  /** A file read from disk by its manager; text that does not parse leaves the file without classes. */
  public SourceFile(JavaManager manager, URL url, String text)
  {
    _manager = manager;
    _url = url;
    setText(text);
  }

  public URL getURL()
  {
    return _url;
  }

  public JavaManager getJavaManager()
  {
    return _manager;
  }

  /** The file's text: as on disk, or with the changes of the open transaction. */
  public String getText()
  {
    return _text;
  }

  /** Replaces the text within the open transaction (the engines' source edits); it is parsed again. */
  public void edit(String text)
  {
    if (_transaction == null)
    {
      throw new IllegalStateException("No open transaction on " + _url);
    }
    setText(text);
  }

  /**
   * The parse of the current text, made for lexically preserving printing (changes to it take effect
   * through edit(print(unit))); null when the text does not parse.
   */
  public CompilationUnit getCompilationUnit()
  {
    return _unit;
  }

  public boolean isExpired()
  {
    return _expired;
  }

  /** Marks the file as replaced by a newer parse and tells its listeners. */
  public void expire()
  {
    _expired = true;
    for (SourceFileListener listener : new ArrayList<SourceFileListener>(_listeners))
    {
      listener.expiredUpdate(this);
    }
  }

  public SourceFactory getFactory()
  {
    return new SourceFactory(this);
  }

  public String getPackageName()
  {
    if (_unit == null || !_unit.getPackageDeclaration().isPresent())
    {
      return "";
    }
    return _unit.getPackageDeclaration().get().getNameAsString();
  }

  /** The top-level class named like the file, or null. */
  public SourceClass getSourcePrimaryClass()
  {
    String fileName = URLFileSystem.getFileName(_url);
    return getSourceClass(fileName.substring(0, fileName.length() - ".java".length()));
  }

  /** The top-level type with this simple name, or null. */
  public SourceClass getSourceClass(String simpleName)
  {
    if (_unit != null)
    {
      for (TypeDeclaration<?> type : _unit.getTypes())
      {
        if (type.getNameAsString().equals(simpleName))
        {
          return new SourceClass(this, simpleName);
        }
      }
    }
    return null;
  }

  public void addSourceFileListener(SourceFileListener listener)
  {
    if (!_listeners.contains(listener))
    {
      _listeners.add(listener);
    }
  }

  public void removeSourceFileListener(SourceFileListener listener)
  {
    _listeners.remove(listener);
  }

  /** Opens a transaction that snapshots the text; an already open one is returned as it is. */
  public SourceTransaction beginTransaction()
  {
    if (_transaction == null)
    {
      _transaction = new SourceTransaction(this, _text);
    }
    return _transaction;
  }

  /** The open transaction, or null. */
  public SourceTransaction getTransaction()
  {
    return _transaction;
  }

  /**
   * Ends the transaction (called by SourceTransaction.commit): writes the changed text, tells the
   * listeners and returns the edit that puts the old and new text back.
   */
  public UndoableEdit commitTransaction(SourceTransaction transaction)
  {
    if (transaction != _transaction)
    {
      throw new IllegalStateException("Not the open transaction of " + _url);
    }
    _transaction = null;
    String oldText = transaction.getOriginalText();
    String newText = _text;
    if (!newText.equals(oldText))
    {
      write(newText);
      fireChange(transaction);
    }
    return new TextEdit(this, transaction, oldText, newText);
  }

  /** Puts a text back (undo/redo): written to disk and, while this file is current, re-read and told. */
  private void restore(String text, SourceTransaction transaction)
  {
    write(text);
    if (!_expired)
    {
      _transaction = null;
      setText(text);
      fireChange(transaction);
    }
  }

  private void fireChange(SourceTransaction transaction)
  {
    for (SourceFileListener listener : new ArrayList<SourceFileListener>(_listeners))
    {
      listener.changeUpdate(this, transaction);
    }
  }

  private void setText(String text)
  {
    _text = text;
    _unit = parse(text);
  }

  private void write(String text)
  {
    File file = URLFileSystem.toFile(_url);
    try
    {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot write " + file, e);
    }
  }

  /** Parses Java text for lexically preserving changes; null when it does not parse. */
  public static CompilationUnit parse(String text)
  {
    synchronized (PARSER)
    {
      ParseResult<CompilationUnit> result = PARSER.parse(text);
      if (!result.isSuccessful() || !result.getResult().isPresent())
      {
        return null;
      }
      CompilationUnit unit = result.getResult().get();
      try
      {
        LexicalPreservingPrinter.setup(unit);
      }
      catch (RuntimeException e)
      {
        // Without lexical preservation the file is printed in the default layout.
      }
      return unit;
    }
  }

  /** The text of a syntax tree: the original layout kept where it can be, else the default layout. */
  public static String print(CompilationUnit unit)
  {
    try
    {
      String text = LexicalPreservingPrinter.print(unit);
      if (parse(text) != null)
      {
        return text;
      }
    }
    catch (RuntimeException e)
    {
      // fall through to the default layout
    }
    return new DefaultPrettyPrinter().print(unit);
  }

  /**
   * The qualified name of a type name as this file sees it: through its imports, its package, the
   * project's sources, java.lang and the known EJB/JPA names. An unknown name comes back unchanged.
   */
  public String resolveType(String name)
  {
    int generic = name.indexOf('<');
    if (generic >= 0)
    {
      name = name.substring(0, generic);
    }
    name = name.trim();
    if (name.indexOf('.') > 0 && Character.isLowerCase(name.charAt(0)))
    {
      return name;
    }
    String first = name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name;
    String rest = name.substring(first.length());
    if (_unit != null)
    {
      for (ImportDeclaration imp : _unit.getImports())
      {
        if (!imp.isAsterisk() && !imp.isStatic() && imp.getNameAsString().endsWith("." + first))
        {
          return imp.getNameAsString() + rest;
        }
      }
    }
    String pkg = getPackageName();
    if (getSourceClass(first) != null || _manager.findSourceURL(qualify(pkg, first)) != null)
    {
      return qualify(pkg, first) + rest;
    }
    if (exists("java.lang." + first))
    {
      return "java.lang." + first + rest;
    }
    if (_unit != null)
    {
      for (ImportDeclaration imp : _unit.getImports())
      {
        String candidate = imp.getNameAsString() + "." + first;
        if (imp.isAsterisk() && !imp.isStatic() && (_manager.findSourceURL(candidate) != null || exists(candidate)))
        {
          return candidate + rest;
        }
      }
    }
    return name;
  }

  /** The type written with qualified names, e.g. List<Emp> as java.util.List<hr.Emp>. */
  public String qualifyType(Type type)
  {
    if (type instanceof ArrayType)
    {
      return qualifyType(((ArrayType) type).getComponentType()) + "[]";
    }
    if (!(type instanceof ClassOrInterfaceType))
    {
      return type.asString();
    }
    ClassOrInterfaceType classType = (ClassOrInterfaceType) type;
    String written = classType.getScope().isPresent()
      ? classType.getScope().get().asString() + "." + classType.getNameAsString()
      : classType.getNameAsString();
    StringBuilder sb = new StringBuilder(resolveType(written));
    if (classType.getTypeArguments().isPresent())
    {
      sb.append('<');
      List<String> args = new ArrayList<String>();
      for (Type arg : classType.getTypeArguments().get())
      {
        args.add(qualifyType(arg));
      }
      sb.append(String.join(", ", args)).append('>');
    }
    return sb.toString();
  }

  private static String qualify(String pkg, String name)
  {
    return pkg.isEmpty() ? name : pkg + "." + name;
  }

  private static boolean exists(String qualifiedName)
  {
    for (String known : KNOWN_TYPES)
    {
      if (known.equals(qualifiedName))
      {
        return true;
      }
    }
    try
    {
      Class.forName(qualifiedName, false, SourceFile.class.getClassLoader());
      return true;
    }
    catch (ClassNotFoundException | LinkageError e)
    {
      return false;
    }
  }

  @Override
  public String toString()
  {
    return URLFileSystem.getFileName(_url);
  }

  /** The edit of one committed transaction: undo writes the old text back, redo the new one. */
  private static class TextEdit extends AbstractUndoableEdit
  {
    private final SourceFile _file;
    private final SourceTransaction _transaction;
    private final String _oldText;
    private final String _newText;

    TextEdit(SourceFile file, SourceTransaction transaction, String oldText, String newText)
    {
      _file = file;
      _transaction = transaction;
      _oldText = oldText;
      _newText = newText;
    }

    @Override
    public void undo()
    {
      super.undo();
      current().restore(_oldText, _transaction);
    }

    @Override
    public void redo()
    {
      super.redo();
      current().restore(_newText, _transaction);
    }

    /** The file's current parse: the same object unless the file was re-read meanwhile. */
    private SourceFile current()
    {
      SourceFile file = _file.getJavaManager().getSourceFile(_file.getURL());
      return file == null ? _file : file;
    }
  }
}
