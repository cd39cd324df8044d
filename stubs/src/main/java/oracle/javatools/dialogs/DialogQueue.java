// Stand-in for the host IDE: how the stand-in's dialogs are answered. With a display each dialog is a
// real modal Swing dialog; without one it prints its title and text and takes the next queued answer
// (default: OK/yes). An answer may type into the shown panel's text fields, pick items in its combos
// and lists, and press a named button.
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;

public class DialogQueue
{
  private static final Deque<Answer> _answers = new ArrayDeque<Answer>();

  /** One answer: ok|cancel|yes|no [text=a,b] [select=X,Y] [press=LABEL]. */
  public static class Answer
  {
    private String _word = "ok";
    private final List<String> _texts = new ArrayList<String>();
    private final List<String> _selects = new ArrayList<String>();
    private String _press;

    public static Answer parse(String line)
    {
      Answer answer = new Answer();
      for (String token : line.trim().split("\\s+"))
      {
        if (token.startsWith("text="))
          answer._texts.addAll(Arrays.asList(token.substring(5).split(",", -1)));
        else if (token.startsWith("select="))
          answer._selects.addAll(Arrays.asList(token.substring(7).split(",")));
        else if (token.startsWith("press="))
          answer._press = token.substring(6).replace('_', ' ');
        else if (!token.isEmpty())
          answer._word = token.toLowerCase();
      }
      return answer;
    }

    public String getWord() { return _word; }
    public boolean isPositive() { return "ok".equals(_word) || "yes".equals(_word); }

    /** Types the texts into the panel's editable text fields in order, picks the selections in
     * its combos and lists, then presses the named button. */
    public void applyTo(Container panel)
    {
      List<Component> all = new ArrayList<Component>();
      collect(panel, all);
      int text = 0;
      for (Component c : all)
      {
        if (c instanceof JTextComponent && ((JTextComponent) c).isEditable() && text < _texts.size())
          ((JTextComponent) c).setText(_texts.get(text++));
      }
      for (String select : _selects)
      {
        for (Component c : all)
        {
          int index = c instanceof JComboBox ? items(((JComboBox<?>) c).getModel()).indexOf(select)
            : c instanceof JList ? items(((JList<?>) c).getModel()).indexOf(select) : -1;
          if (index >= 0)
          {
            if (c instanceof JComboBox)
              ((JComboBox<?>) c).setSelectedIndex(index);
            else
              ((JList<?>) c).setSelectedIndex(index);
            break;
          }
        }
      }
      if (_press != null)
      {
        for (Component c : all)
        {
          if (c instanceof AbstractButton && _press.equals(label((AbstractButton) c)))
          {
            ((AbstractButton) c).doClick();
            break;
          }
        }
      }
    }

    private static String label(AbstractButton b)
    {
      String text = b.getText();
      return text == null ? null : text.replace("&", "").replace("...", "").trim();
    }

    /** The items of a combo's or list's model, as they are shown. */
    private static List<String> items(ListModel<?> model)
    {
      List<String> items = new ArrayList<String>();
      for (int i = 0; i < model.getSize(); i++)
        items.add(String.valueOf(model.getElementAt(i)));
      return items;
    }

    private static void collect(Container container, List<Component> all)
    {
      for (Component c : container.getComponents())
      {
        all.add(c);
        if (c instanceof Container)
          collect((Container) c, all);
      }
    }
  }

  public static void offer(String line)
  {
    _answers.addLast(Answer.parse(line));
  }

  public static Answer take()
  {
    Answer answer = _answers.pollFirst();
    return answer == null ? new Answer() : answer;
  }

  /** Whether an answer is queued (take() would not fall back to the default). */
  public static boolean hasAnswers()
  {
    return !_answers.isEmpty();
  }

  public static void clear()
  {
    _answers.clear();
  }

  public static boolean hasDisplay()
  {
    return !GraphicsEnvironment.isHeadless();
  }

  /** Prints what a dialog shows. */
  public static void print(String kind, String title, String text)
  {
    System.out.println("[" + kind + "] " + (title == null ? "" : title) + (text == null ? "" : ": " + text));
  }

  /** Prints the labels, fields, combos and lists of a panel, as a person would read it. */
  public static void printPanel(Container panel)
  {
    List<Component> all = new ArrayList<Component>();
    Answer.collect(panel, all);
    for (Component c : all)
    {
      if (c instanceof JLabel && ((JLabel) c).getText() != null && !((JLabel) c).getText().isEmpty())
        System.out.println("  label: " + ((JLabel) c).getText());
      else if (c instanceof JTextComponent && ((JTextComponent) c).isEditable())
        System.out.println("  field: " + ((JTextComponent) c).getText());
      else if (c instanceof JComboBox)
        System.out.println("  combo: " + Answer.items(((JComboBox<?>) c).getModel()) + " selected "
                           + ((JComboBox<?>) c).getSelectedItem());
      else if (c instanceof JList)
        System.out.println("  list: " + Answer.items(((JList<?>) c).getModel()));
      else if (c instanceof AbstractButton && !(c instanceof javax.swing.JMenuItem) && Answer.label((AbstractButton) c) != null
               && !Answer.label((AbstractButton) c).isEmpty())
        System.out.println("  button: " + Answer.label((AbstractButton) c));
    }
  }

  /**
   * Shows a panel in a modal OK/Cancel dialog and tells whether it was confirmed. Without a display
   * it prints the title and the panel, applies the next queued answer to the panel and returns
   * whether that answer is OK/yes.
   */
  public static boolean showPanel(Component parent, String title, Container panel)
  {
    if (hasDisplay())
    {
      return JOptionPane.showConfirmDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION,
                                           JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
    }
    print("dialog", title, null);
    printPanel(panel);
    Answer answer = take();
    answer.applyTo(panel);
    System.out.println("  answer: " + answer.getWord());
    return answer.isPositive();
  }
}
