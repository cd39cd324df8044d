// Stand-in for the host IDE: the source edits the EJB engines make (imports, fields, accessors,
// methods), done on the text at the parsed positions within the file's open transaction.
package oracle.jdeveloper.engine;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.github.javaparser.Position;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceEdits
{
  private static final Pattern QUALIFIED = Pattern.compile("\\b((?:[a-z_$][\\w$]*\\.)+)([A-Z_$][\\w$]*)");

  /**
   * Makes a type written with qualified names usable in the file: imports what it can and returns
   * the text to write, e.g. java.util.List<hr.Emp> gives List<Emp>.
   */
  public static String useType(SourceFile file, String typeText)
  {
    Matcher m = QUALIFIED.matcher(typeText);
    StringBuffer sb = new StringBuffer();
    while (m.find())
    {
      String pkg = m.group(1).substring(0, m.group(1).length() - 1);
      String simple = m.group(2);
      String written = useName(file, pkg, simple) ? simple : pkg + "." + simple;
      m.appendReplacement(sb, Matcher.quoteReplacement(written));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  private static boolean useName(SourceFile file, String pkg, String simple)
  {
    String qualified = pkg + "." + simple;
    if (pkg.equals("java.lang") || pkg.equals(file.getPackageName()))
    {
      return true;
    }
    for (ImportDeclaration imp : file.getCompilationUnit().getImports())
    {
      if (!imp.isStatic() && imp.isAsterisk() && imp.getNameAsString().equals(pkg))
      {
        return true;
      }
      if (!imp.isStatic() && !imp.isAsterisk())
      {
        if (imp.getNameAsString().equals(qualified))
        {
          return true;
        }
        if (imp.getNameAsString().endsWith("." + simple))
        {
          return false;
        }
      }
    }
    if (file.getSourceClass(simple) != null)
    {
      return false;
    }
    addImport(file, qualified);
    return true;
  }

  /** Adds "import name;" after the last import (or after the package line) unless it is imported. */
  public static void addImport(SourceFile file, String qualifiedName)
  {
    CompilationUnit unit = file.getCompilationUnit();
    String pkg = qualifiedName.substring(0, Math.max(0, qualifiedName.lastIndexOf('.')));
    Node after = null;
    for (ImportDeclaration imp : unit.getImports())
    {
      if (!imp.isStatic() && imp.getNameAsString().equals(imp.isAsterisk() ? pkg : qualifiedName))
      {
        return;
      }
      after = imp;
    }
    String text = file.getText();
    String line = "import " + qualifiedName + ";\n";
    if (after != null)
    {
      file.edit(insert(text, lineEnd(text, end(after).line), line));
    }
    else if (unit.getPackageDeclaration().isPresent())
    {
      file.edit(insert(text, lineEnd(text, end(unit.getPackageDeclaration().get()).line), "\n" + line));
    }
    else
    {
      file.edit(line + "\n" + text);
    }
  }

  /**
   * Adds a member, given as Java text with 4-space inner indentation, at the class's member
   * indentation: a field after the last field, anything else (after a blank line) at the end.
   */
  public static void addMember(SourceClass sourceClass, String memberText)
  {
    SourceFile file = sourceClass.getOwningSourceFile();
    TypeDeclaration<?> type = sourceClass.getDeclaration();
    String text = file.getText();
    String indent = memberIndent(text, type);
    StringBuilder body = new StringBuilder();
    for (String line : memberText.split("\n"))
    {
      body.append(line.isEmpty() ? "" : indent + line).append('\n');
    }
    boolean field = isField(memberText);
    FieldDeclaration lastField = type.getFields().isEmpty() ? null : type.getFields().get(type.getFields().size() - 1);
    if (field && lastField != null)
    {
      file.edit(insert(text, lineEnd(text, end(lastField).line), body.toString()));
    }
    else if (field && !type.getMembers().isEmpty())
    {
      file.edit(insert(text, lineStart(text, begin(type.getMembers().get(0)).line), body + "\n"));
    }
    else
    {
      int close = offset(text, end(type));
      int closeLine = lineStart(text, end(type).line);
      if (text.substring(closeLine, close).trim().isEmpty())
      {
        file.edit(insert(text, closeLine, "\n" + body));
      }
      else
      {
        file.edit(insert(text, close, "\n\n" + body));
      }
    }
  }

  /** A field's text ends with a declaration line without a call, e.g. "private Dept dept;". */
  private static boolean isField(String memberText)
  {
    String last = memberText.trim();
    last = last.substring(last.lastIndexOf('\n') + 1).trim();
    return last.endsWith(";") && !last.contains("(");
  }

  /** Adds a getter and/or setter for a field (typeText as written in the file). */
  public static void addAccessors(SourceClass sourceClass, String typeText, String name, int modifiers,
                                  boolean getter, boolean setter)
  {
    String mods = modifierText(modifiers);
    if (getter && !hasMethod(sourceClass.getDeclaration(), "get" + capitalize(name)))
    {
      addMember(sourceClass, mods + typeText + " get" + capitalize(name) + "() {\n    return " + name + ";\n}");
    }
    if (setter && !hasMethod(sourceClass.getDeclaration(), "set" + capitalize(name)))
    {
      addMember(sourceClass, mods + "void set" + capitalize(name) + "(" + typeText + " " + name + ") {\n    this." +
                name + " = " + name + ";\n}");
    }
  }

  /** Removes a field and its getter and setter. */
  public static void removeFieldAndAccessors(SourceClass sourceClass, String name)
  {
    FieldDeclaration field = findField(sourceClass.getDeclaration(), name);
    if (field != null)
    {
      if (field.getVariables().size() == 1)
      {
        remove(sourceClass.getOwningSourceFile(), field);
      }
      else
      {
        SourceFile file = sourceClass.getOwningSourceFile();
        for (VariableDeclarator var : field.getVariables())
        {
          if (var.getNameAsString().equals(name))
          {
            var.remove();
            break;
          }
        }
        file.edit(SourceFile.print(file.getCompilationUnit()));
      }
    }
    String cap = capitalize(name);
    boolean removed = true;
    while (removed)
    {
      removed = false;
      for (MethodDeclaration method : sourceClass.getDeclaration().getMethods())
      {
        String methodName = method.getNameAsString();
        int params = method.getParameters().size();
        if ((params == 0 && (methodName.equals("get" + cap) || methodName.equals("is" + cap))) ||
            (params == 1 && methodName.equals("set" + cap)))
        {
          remove(sourceClass.getOwningSourceFile(), method);
          removed = true;
          break;
        }
      }
    }
  }

  /** Removes every method with one of the names. */
  public static void removeMethods(SourceClass sourceClass, String... names)
  {
    for (String name : names)
    {
      List<MethodDeclaration> methods = sourceClass.getDeclaration().getMethodsByName(name);
      while (!methods.isEmpty())
      {
        remove(sourceClass.getOwningSourceFile(), methods.get(0));
        methods = sourceClass.getDeclaration().getMethodsByName(name);
      }
    }
  }

  /** Removes a member with its comment: whole lines when it stands on its own lines, with one blank line before it. */
  private static void remove(SourceFile file, BodyDeclaration<?> member)
  {
    String text = file.getText();
    Position from = member.getComment().isPresent() ? begin(member.getComment().get()) : begin(member);
    int start = offset(text, from);
    int stop = offset(text, end(member)) + 1;
    int lineStart = lineStart(text, from.line);
    int lineEnd = lineEnd(text, end(member).line);
    if (text.substring(lineStart, start).trim().isEmpty() && text.substring(stop, lineEnd).trim().isEmpty())
    {
      start = lineStart;
      stop = lineEnd;
      int previous = lineStart == 0 ? 0 : text.lastIndexOf('\n', lineStart - 2) + 1;
      String next = text.substring(stop, lineEnd(text, lineOf(text, stop))).trim();
      if (lineStart > 0 && text.substring(previous, lineStart).trim().isEmpty() && (next.isEmpty() || next.startsWith("}")))
      {
        start = previous;
      }
    }
    file.edit(text.substring(0, start) + text.substring(stop));
  }

  public static FieldDeclaration findField(TypeDeclaration<?> type, String name)
  {
    for (FieldDeclaration field : type.getFields())
    {
      for (VariableDeclarator var : field.getVariables())
      {
        if (var.getNameAsString().equals(name))
        {
          return field;
        }
      }
    }
    return null;
  }

  public static boolean hasMethod(TypeDeclaration<?> type, String name)
  {
    return !type.getMethodsByName(name).isEmpty();
  }

  public static String capitalize(String name)
  {
    return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }

  public static String decapitalize(String name)
  {
    return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
  }

  /** The Java modifier keywords of java.lang.reflect.Modifier bits, e.g. "private " for 2. */
  public static String modifierText(int modifiers)
  {
    String text = java.lang.reflect.Modifier.toString(modifiers);
    return text.isEmpty() ? "" : text + " ";
  }

  /** The leading white space of the class's members (of its first member, else the class's plus 4). */
  private static String memberIndent(String text, TypeDeclaration<?> type)
  {
    if (!type.getMembers().isEmpty())
    {
      return leading(text, begin(type.getMembers().get(0)).line);
    }
    return leading(text, begin(type).line) + "    ";
  }

  private static String leading(String text, int line)
  {
    int start = lineStart(text, line);
    int i = start;
    while (i < text.length() && (text.charAt(i) == ' ' || text.charAt(i) == '\t'))
    {
      i++;
    }
    return text.substring(start, i);
  }

  private static Position begin(Node node)
  {
    return node.getBegin().orElseThrow(() -> new IllegalStateException("No position of " + node));
  }

  private static Position end(Node node)
  {
    return node.getEnd().orElseThrow(() -> new IllegalStateException("No position of " + node));
  }

  private static String insert(String text, int offset, String inserted)
  {
    return text.substring(0, offset) + inserted + text.substring(offset);
  }

  /** The offset of a parser position (1-based line and column, a tab counting one column). */
  private static int offset(String text, Position position)
  {
    return lineStart(text, position.line) + position.column - 1;
  }

  private static int lineStart(String text, int line)
  {
    int offset = 0;
    for (int i = 1; i < line; i++)
    {
      offset = text.indexOf('\n', offset) + 1;
    }
    return offset;
  }

  /** The offset just after the line's newline (or the end of the text). */
  private static int lineEnd(String text, int line)
  {
    int newline = text.indexOf('\n', lineStart(text, line));
    return newline < 0 ? text.length() : newline + 1;
  }

  private static int lineOf(String text, int offset)
  {
    int line = 1;
    for (int i = 0; i < offset && i < text.length(); i++)
    {
      if (text.charAt(i) == '\n')
      {
        line++;
      }
    }
    return line;
  }
}
