// Stand-in for the host IDE: applies resource texts with '&' mnemonic markers to labels and buttons.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public class ResourceUtils
{
  /** Sets the label's text and mnemonic from text ("Persistence &Unit:") and makes it label component. */
  public static void resLabel(JLabel label, Component component, String text)
  {
    label.setText(strip(text));
    char mnemonic = mnemonic(text);
    if (mnemonic != 0)
    {
      label.setDisplayedMnemonic(mnemonic);
    }
    label.setLabelFor(component);
  }

  /** Sets the button's text and mnemonic from text ("&New..."). */
  public static void resButton(AbstractButton button, String text)
  {
    button.setText(strip(text));
    char mnemonic = mnemonic(text);
    if (mnemonic != 0)
    {
      button.setMnemonic(mnemonic);
    }
  }

  private static String strip(String text)
  {
    int amp = text.indexOf('&');
    return amp < 0 || amp == text.length() - 1 ? text : text.substring(0, amp) + text.substring(amp + 1);
  }

  private static char mnemonic(String text)
  {
    int amp = text.indexOf('&');
    return amp < 0 || amp == text.length() - 1 ? 0 : text.charAt(amp + 1);
  }
}
