/*
 * Shows a read-only HTML text pane. Its body is built from the stored contents string, wrapped in
 * header and footer strings, with the newest piece of text wrapped in a highlight font. The text
 * calls either replace contents or extend it. Each replace pushes the previous contents onto a
 * history that the arrow keys page through. Mouse selections become activate and deActivate
 * broadcasts through the framework, and activated hyperlinks go to framework.refer. The h, H and U
 * methods add or remove a background colour around a tagged span. The remaining methods write the
 * history plus the current contents as HTML, either to a file or to a string. setFramework must
 * run before addImage, links, selections, hide or show, since all of them use the framework field.
 */
import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;

public class TextPanel extends JPanel implements Actor, KeyListener, MouseListener, HyperlinkListener {
    private JTextPane textArea;
    private String selectedText;
    /**
     * The HTML body now on show, without header, footer or highlight wrapper; every render and
     * every export is built from it.
     */
    private String contents;
    private String color;
    private String bgcolor;
    private String hiColor;
    /**
     * Highlight wrapper that goes only around the newest piece of text at render time; it is never
     * stored in contents, so the next render shows that piece plain.
     */
    private String hStart;
    private String hEnd;
    private String header;
    private String footer;
    /**
     * Earlier contents values, one per setText call; entry 0 is the empty string that was current
     * before the first call.
     */
    private Vector history;
    /**
     * Page on show during key navigation; history.size() means the current contents rather than a
     * history entry.
     */
    private int histIndex = 0;
    private StyledDocument doc;
    private Framework framework;


    public TextPanel(String x, String y, String width, String height) {
        this.init(x,y,width,height,"black","white","red");
    }

    public TextPanel(String x, String y, String width, String height, String color, String bgcolor, String hiColor) {
        this.init(x,y,width,height,color,bgcolor,hiColor);
    }

    private void init(String x, String y, String width, String height, String color, String bgcolor, String hiColor) {
        // Each string is trimmed and then parsed, so a non-numeric value throws
        // NumberFormatException out of the constructor.
        setBounds(Integer.parseInt(x.trim()), Integer.parseInt(y.trim()),
                Integer.parseInt(width.trim()), Integer.parseInt(height.trim()));
        setLayout(new BorderLayout());

        doc = new DefaultStyledDocument();
        textArea = new JTextPane(doc);
        textArea.setContentType("text/html");
        textArea.setEnabled(true);
        textArea.setEditable(false);
        // Enter and Ctrl+X are left to the accelerators of Next and Exit, which a line break and
        // a cut would swallow.
        textArea.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
        textArea.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK), "none");

        textArea.addKeyListener(this);
        textArea.addMouseListener(this);
        textArea.addHyperlinkListener(this);

        footer = "";
        contents = "";
        selectedText = "";
        history = new Vector();
        hEnd = "</font>";

        // setColors builds header and hStart and does the first render, which reads contents and
        // footer, so it must come after they are set above.
        this.setColors(color,bgcolor,hiColor);

        add(new JScrollPane(textArea), BorderLayout.CENTER);
    }

    /**
     * set the color of panel, highlight color and place the text in
     * formatted HTML form to be displayed
     */
    public void setColors(String color, String bgcolor, String hiColor) {
        this.color = color;
        this.bgcolor = bgcolor;
        this.hiColor = hiColor;
        // Rebuilding header here drops any font tag that setFont appended earlier.
        header = "<body color=" + this.color + " bgcolor=" + this.bgcolor + " >";
        hStart = "<font color=" + this.hiColor + " bgcolor= FFFFBB >";

        textArea.setText(header + contents + footer);
    }

    /**
     * Appends to header without re-rendering, so the font shows only from the next render, and
     * repeated calls stack font tags.
     */
    public void setFont(String face, String size) {
        header = header + "<font size=" + size + " face=" + face + ">";
    }

    public void setText(String contents) {
        this.history.add(this.contents);
        Debug.write(1,"Setting text to: " + contents);
        // One past the last history entry marks the new contents as the page on show.
        this.histIndex = this.history.size();

        // Only the displayed text gets the highlight; contents keeps the bare text. For example,
        // setText("a") then add("b") renders "a" plain and "<br>b" highlighted.
        this.textArea.setText(header + hStart + contents + hEnd + footer);
        this.contents = contents;
    }

    public void addImage(String image) {

        // Only contents changes, so the image appears at the next render.
        this.contents = this.contents + "<img src=" + framework.path + image + ">";
    }

    public void add(String text) {
        // add starts a new line with a break, whereas append continues the current line.
        String line = "<br>"+text;
        textArea.setText(header + contents + hStart + line + hEnd + footer);
        this.contents = this.contents+line;
    }

    public void append(String text) {
        textArea.setText(header + contents +  hStart + text + hEnd + footer);
        this.contents = this.contents+text;
    }

    public void colon(String text) {
        this.add(text);
    }

    public void colon() {
        this.add("");
    }

    public void doubleColon(String text) {
        // The extra break leaves a blank line before the text.
        this.add("<br>"+text);
    }

    public void doubleColon() {
        this.add("<br>");
    }

    public void hyphen(String text) {
        this.append(text);
    }

    public void hyphen() {
        this.append(" ");
    }

    public void bang(String text) {
        this.setText(text);
    }

    public void bang() {
        // Clearing goes through setText, so the cleared text is still pushed onto history.
        this.setText("");
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // Drops the first five characters of the trimmed URL text, so "abcdeIntro" gives
            // "Intro", and hands the rest to framework.refer.
            String panel = e.getURL().toString().trim().substring(5);
            framework.refer(panel);
        }
    }

    public void mouseClicked(MouseEvent e) {
        // Resetting here means the next press sends no deActivate for this selection.
        selectedText = "";
    }

    public void mousePressed(MouseEvent e) {
        // A selection kept from the last release is announced as deActivate before the new press
        // can start another.
        if (!(selectedText.equals("")) && selectedText != null) {
            String[] message = {"deActivate", selectedText};
            framework.broadcast(message,this);
        }
        selectedText = "";
    }

    public void mouseReleased(MouseEvent e) {
        if (textArea.getSelectedText() != null) {
            // Trimming means a selection of only whitespace sends no activate.
            selectedText = textArea.getSelectedText().trim();
            Debug.write(1,"Selected Text= "  + selectedText);

            if (!(selectedText.equals(""))) {
                String[] message = {"activate", selectedText};
                framework.broadcast(message,this);
            }
        }
    }

    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}


    public void keyPressed(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode==KeyEvent.VK_LEFT) {
            // Entry 0 is the empty string from before the first setText, so paging back stops at
            // 1.
            if (histIndex<=1) {
                histIndex = 1;
                Notifier.showMessage("Reached First Page");
            }
            else
                textArea.setText((String) history.get(--histIndex));
        }
        else if (keyCode==KeyEvent.VK_UP) {
            // Up jumps straight to the first real page.
            textArea.setText((String) history.get(1));
            histIndex = 1;
        }
        else if (keyCode==KeyEvent.VK_RIGHT) {
            // From the last history entry, one step right returns to the current contents. For
            // example, with history ["","A","B"] and contents "C", right from 1 shows "B" at 2,
            // then "C" with histIndex 3.
            if (histIndex>=history.size()-1) {
                histIndex = history.size();
                textArea.setText(contents);
            }
            else
                textArea.setText((String) history.get(++histIndex));
        }
        else if (keyCode==KeyEvent.VK_DOWN) {
            textArea.setText(contents);
            histIndex = history.size();
        }
    }

    /**
     * highlighting
     */
    public void h(String tag, String color) {
        // Colours only the display and leaves contents as it was, so the highlight is gone at the
        // next render. For example, contents "x<p>hi</p>" with tag "p" gives start 1 and end 6.
        String startTag = "<"+tag.trim()+">";
        int start = contents.indexOf(startTag);
        // The search starts from start, so the opening tag pairs with the first closing tag after
        // it.
        int end = contents.indexOf("</"+tag.trim()+">",start);
        try {
            textArea.setText(header + contents.substring(0, start) +
                    contents.substring(start, start + startTag.length()) +
                    "<font bgcolor=" + color + ">" + contents.substring(start + startTag.length(), end) +
                    "</font>" + contents.substring(end) + footer);
        } catch (StringIndexOutOfBoundsException ex) {
            // A missing tag leaves start or end at -1, which the substrings reject; the two
            // indexes then choose the message.
            if (start == -1) {
                Notifier.showError("Highlighting Error","Start highlight tag <" +
                        tag.trim() + "> not found. There should be no space before or after the tag name.");
            } else if (end == -1) {
                Notifier.showError("Highlighting Error","End highlight tag </" +
                        tag.trim() + "> not found. There should be no space before or after the tag name.");
            } else {
                Notifier.showError("Highlighting Error","Problem encountered for highlighting '" +
                        tag.trim() + "'");
            }
        }
    }


    /**
     * highlighting
     */
    public void H(String tag, String color) {
        String startTag = "<"+tag.trim()+">";
        int start = contents.indexOf(startTag);
        int end = contents.indexOf("</"+tag.trim()+">",start);
        try {
            color = MyColor.getTransparentColor(color);
            // Unlike h, the coloured span is written into contents, so it survives later renders
            // and U can remove it.
            contents = contents.substring(0, start) +
                    contents.substring(start, start + startTag.length()) +
                    "<font bgcolor=" + color + ">" + contents.substring(start + startTag.length(), end) +
                    "</font>" + contents.substring(end);
            textArea.setText(header + contents + footer);
        } catch (StringIndexOutOfBoundsException ex) {
            if (start == -1) {
                Notifier.showError("Highlighting Error","Start highlight tag <" +
                        tag.trim() + "> not found. There should be no space before or after the tag name.");
            } else if (end == -1) {
                Notifier.showError("Highlighting Error","End highlight tag </" +
                        tag.trim() + "> not found. There should be no space before or after the tag name.");
            } else {
                Notifier.showError("Highlighting Error","Problem encountered for highlighting '" +
                        tag.trim() + "'");
            }
        }
    }

    /** unhighlighting */
    public void U(String tag) {

        String startTag = "<"+tag.trim()+">";
        // start is the first coloured font tag after the opening tag; end is the last "</font>"
        // before the closing tag.
        int start = contents.indexOf("<font bgcolor=",contents.indexOf(startTag)+startTag.length());
        int end = contents.lastIndexOf("</font>",contents.indexOf("</"+tag.trim()+">",start));
        // A font tag that lies beyond the closing tag is not this tag's highlight, so start is set
        // to -1 to force the error path.
        if (start>end)
            start = -1;
        try {
            // Cuts the font tag through its ">" and the 7 characters of "</font>". For example,
            // "x<p><font bgcolor=c>hi</font></p>" gives start 4 and end 22, and back "x<p>hi</p>".
            contents = contents.substring(0, start) +
                    contents.substring(contents.indexOf(">",start)+1, end) +
                    contents.substring(end + 7);
            textArea.setText(header + contents + footer);
        } catch (StringIndexOutOfBoundsException ex) {
            if (start != -1 && end != -1) {
                Notifier.showError("Unhighlighting Error","Problem encountered for unhighlighting '" +
                        tag.trim() + "'");
            } else {
                Notifier.showError("Unhighlighting Error","Highlighting not found for tag <" +
                        tag.trim() + ">");
            }
        }
    }


    /**
     * Broadcasts from other actors change nothing on this panel.
     */
    public void receiveBroadcast(String[] message) {
    }

    public Object get(String tag) {
        return tag;
    }

    public void registerObject(String obj, Object tag) {
    }

    public void setFramework(Framework framework) {
        this.framework = framework;
    }

    public void hide() {
        this.framework.hide(this);
    }

    public void show() {
        this.framework.show(this);
    }

    public void displayMessage(String title, String message) {
        Notifier.showMessage(title, message);
    }

    public void displayInformation(String title, String message) {
        Notifier.showInformation(title, message);
    }

    public void createHTMLDoc(String docName) {
        OutputStream out = null;
        try {
            File file = new File(docName + ".html");
            // Opening the stream creates the file or empties an existing one, so appendFile then
            // writes into an empty file; the stream itself is only closed.
            out = new BufferedOutputStream(new FileOutputStream(file));
            appendFile(docName + ".html");
        } catch (IOException ex) {
            // Errors are printed, not passed to the caller.
            ex.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Opens in append mode. Each history entry, including the leading empty one, is followed by a
     * rule, and the current contents come last.
     */
    public void appendFile(String fileName) throws IOException {
        FileWriter writer = new FileWriter(fileName,true);
        String head = "<html><body>";
        String foot = "</body></html>";
        writer.write(head);
        if (history.size()>0) {
            for (int i =0 ; i < history.size() ; i++) {
                writer.write((String)history.get(i));
                writer.write("<br><hr><br>");
            }
        }

        writer.write(contents);
        writer.write(foot);
        writer.close();
    }

    public String writeContents (String panelName) {
        // Builds the same page sequence as a string under the panel name, with a rule before each
        // history entry.
        String result = "<h2>Panel " + panelName + "</h2>";
        if (history.size()>0) {
            for (int i =0 ; i < history.size() ; i++) {
                result = result + "<hr><br>" + (String)history.get(i);
            }
        }
        return result + contents + "<br>";
    }
}
