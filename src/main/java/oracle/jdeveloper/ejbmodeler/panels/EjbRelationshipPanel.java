/*
 * Lets the user edit a relationship between two entity beans and builds a new Ejb3RelInfo from the
 * choices. initialize must run first: it records the project and the existing relationship, then
 * lays out the panel, and the layout fills the combos from that relationship. While the panel is
 * shown, actionPerformed keeps the two field-name boxes and the cardinality list in step with the
 * chosen directionality and direction. getEjb3RelInfo then reads the widgets and builds a
 * relationship owned by this end when the direction icon is forward, and by that end otherwise,
 * naming new fields so they don't clash with the entity's existing fields.
 */
package oracle.jdeveloper.ejbmodeler.panels;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import oracle.ide.model.Project;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbFieldInfo;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.resource.EJBArb;

public class EjbRelationshipPanel extends DefaultTraversablePanel
  implements ActionListener {

  private JPanel efPanel   = new JPanel();
  private JPanel efthisPanel = new JPanel();
  private JPanel efthatPanel = new JPanel();
  /**
   * The relationship passed to initialize. Its bean ids, classes, relType and end field infos seed
   * the widgets and are read again by the builder methods, which only read it.
   */
  private Ejb3RelInfo oldEjb3RelInfo;
  private Project project;
  /**
   * Index 0 is the forward icon and index 1 the reverse. dirCombo holds these same instances, so
   * isForward can compare the selection with directions[0].
   */
  private ImageIcon directions[] = {new ImageIcon(OracleIcons.toImage(OracleIcons.getIcon("forwardDirection.png"))),new ImageIcon(OracleIcons.toImage(OracleIcons.getIcon("reverseDirection.png")))};
  private JComboBox dirCombo = new JComboBox(directions);
  /**
   * Holds the name of the field added to this end's bean, whichever side owns the relationship;
   * thatField does the same for that end's bean.
   */
  private JTextField thisField = new JTextField(30);
  private JTextField thatField = new JTextField(30);

  private JLabel cardinalityLabel        = new JLabel();
  private JComboBox cardinalityCombo = new JComboBox();
  private DefaultComboBoxModel cardinalityComboModel = new DefaultComboBoxModel();

  private JLabel directionalityLabel     = new JLabel();
  private JComboBox     directionalityCombo  = new JComboBox();
  private DefaultComboBoxModel directionalityComboModel = new DefaultComboBoxModel();

  private final JLabel _cmrCollTypeLabel = new JLabel();
  private final JComboBox _cmrCollTypeCombo = new JComboBox();
  /**
   * Collection types offered for to-many sides. The model built from this array starts on index 0
   * (List) unless populateCombos finds a type already in use.
   */
  private static final String[] _cmrCollTypes = {"java.util.List", "java.util.Collection", "java.util.Set"};

  public static final String HELP_ID = "f1_cmdejbrelationsedit_html";

  /**
   * The panel stays empty until initialize is called with the project and relationship.
   */
  public EjbRelationshipPanel() {
  }

  /**
   * Must be called before any getter, because layoutComponents, populateCombos and the builder
   * methods all read project and oldEjb3RelInfo. A null thatEndFieldInfo marks a unidirectional
   * relationship, so thatField is left empty.
   */
  public void initialize(Project project, Ejb3RelInfo ejb3RelInfo) {
    this.project = project;
    oldEjb3RelInfo = ejb3RelInfo;
    thisField.setText(ejb3RelInfo.thisEndFieldInfo.name);
    if (ejb3RelInfo.thatEndFieldInfo != null)
      thatField.setText(ejb3RelInfo.thatEndFieldInfo.name);
    setHelpID(HELP_ID);
    layoutComponents();
  }

  private void layoutComponents() {
    // Both engines are looked up by the ids stored in the old relationship, and their EJB names
    // title the two sub-panels.
    EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
    EjbEngine thisEntityEngine = eme.getEjbEngineById(oldEjb3RelInfo.thisEndBeanEngineId);
    EjbEngine thatEntityEngine = eme.getEjbEngineById(oldEjb3RelInfo.thatEndBeanEngineId);
    
    efPanel.setLayout(new GridBagLayout());
    efPanel.setBorder(BorderFactory.createEtchedBorder());

    setLayout(new GridBagLayout());
    
    efthisPanel.setLayout(new GridBagLayout());
    TitledBorder tb = BorderFactory.createTitledBorder(thisEntityEngine.getEjbName());
    tb.setTitlePosition(TitledBorder.TOP);
    efthisPanel.setBorder(tb);

    efthatPanel.setLayout(new GridBagLayout());
    tb = BorderFactory.createTitledBorder(thatEntityEngine.getEjbName());
    tb.setTitlePosition(TitledBorder.TOP);
    efthatPanel.setBorder(tb);

    // Besides filling the combos, this sets the initial enabled state of thatField.
    populateCombos();

    // Use resource utilities to manage labels and mnemonics
    ResourceUtils.resLabel(cardinalityLabel,        cardinalityCombo,        EjbModelerArb.getString(EjbModelerArb.CARDINALITY));
    ResourceUtils.resLabel(directionalityLabel,     directionalityCombo,    EjbModelerArb.getString(EjbModelerArb.DIRECTIONALITY));
    ResourceUtils.resLabel(_cmrCollTypeLabel, _cmrCollTypeCombo, EJBArb.getString(952));

    efthisPanel.add(thisField, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    efthatPanel.add(thatField, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    efPanel.add(efthisPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    efPanel.add(dirCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    efPanel.add(efthatPanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

    // Row 0 spans both columns and places the this-panel, the direction combo and the that-panel
    // side by side. Rows 1 to 3 pair each label, indented 20, with its combo.
    add(efPanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    add(cardinalityLabel,       new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,        new Insets(0, 20, 0, 0), 0, 0));
    add(cardinalityCombo,   new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,        new Insets(5, 5, 5, 5), 0, 0));
    add(directionalityLabel,    new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,        new Insets(0, 20, 0, 0), 0, 0));
    add(directionalityCombo, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,        new Insets(5, 5, 5, 5), 0, 0));
    add(_cmrCollTypeLabel, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
    add(_cmrCollTypeCombo, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
  }


  private void populateCombos() {
    // Clearing first means refilling never duplicates entries.
    cardinalityComboModel.removeAllElements();
    directionalityComboModel.removeAllElements();

    cardinalityComboModel.addElement("OneToOne");
    cardinalityComboModel.addElement("OneToMany");
    cardinalityComboModel.addElement("ManyToOne");
    cardinalityComboModel.addElement("ManyToMany");
    this.cardinalityCombo.setModel(cardinalityComboModel);

    String relType = oldEjb3RelInfo.relType;
    // The cardinality is the text after the last dot of relType, so "javax.persistence.ManyToOne"
    // gives "ManyToOne". With no dot, lastIndexOf returns -1 and the whole string is used.
    String cardinality = relType.substring(relType.lastIndexOf(".")+1, relType.length());
    cardinalityCombo.setSelectedItem(cardinality);

    directionalityComboModel.addElement("UniDirectional");
    directionalityComboModel.addElement("BiDirectional");
    this.directionalityCombo.setModel(directionalityComboModel);

    // If there is a target Ejb3RelInfo then the existing relationship
    // is bidirectional. Default to bidirectional, and remove the
    // oneToMany option from the cardinality combo box.
    if (oldEjb3RelInfo.thatEndFieldInfo != null) {
      directionalityCombo.setSelectedItem("BiDirectional");
      // Index 1 is OneToMany because of the insertion order above, and actionPerformed relies on
      // the same index when it removes or restores it.
      cardinalityComboModel.removeElementAt(1);
    } else {
      thatField.setEnabled(false);
    }
    // Listeners are added only after the initial selections, so setting those selections does not
    // run actionPerformed.
    directionalityCombo.addActionListener(this);

    ComboBoxRenderer renderer = new ComboBoxRenderer();
    renderer.setPreferredSize(new Dimension(30,30));
    dirCombo.setRenderer(renderer);
    dirCombo.addActionListener(this);
    // The combo has exactly two entries, forward and reverse.
    dirCombo.setMaximumRowCount(2);


    _cmrCollTypeCombo.setModel(new DefaultComboBoxModel(_cmrCollTypes));
    // Select the coll type already in use by the existing
    // relationship, or choose index 0 by default
    for (int i = 0; i < _cmrCollTypes.length; i++) {
      // The prefix includes "<" so that it matches the generic form the builders produce; for
      // example "java.util.Set<Order>" selects index 2.
      StringBuffer sb = new StringBuffer(_cmrCollTypes[i]);
      sb.append("<");
      // Either end may hold the collection, so both are checked, and the first matching type in
      // array order wins.
      if (oldEjb3RelInfo.thisEndFieldInfo.type.startsWith(sb.toString()) ||
          (oldEjb3RelInfo.thatEndFieldInfo != null &&
           oldEjb3RelInfo.thatEndFieldInfo.type.startsWith(sb.toString()))) {
        _cmrCollTypeCombo.setSelectedIndex(i);
        break;
      }
    }
  }

  /**
   * Fixed initial width of 400; getInitialVerticalExtent pairs it with a height of 300.
   */
  public int getInitialHorizontalExtent() {
    return 400;
  } // getInitialHorizontalExtent()


  public int getInitialVerticalExtent() {
    return 300;
  } // getInitialVerticalExtent()

  /**
   * Rebuilds the qualified name from the combo, so "OneToMany" gives
   * "javax.persistence.OneToMany". The builders count on this 18-character prefix when they test
   * position 18.
   */
  private String getRelType() {
    String cardinality = (String)cardinalityCombo.getSelectedItem();
    return "javax.persistence." + cardinality;
  }

  /**
   * Compares against the exact label added in populateCombos.
   */
  public boolean isBidirectional() {
    String directionality = (String)directionalityCombo.getSelectedItem();
    if (directionality.equals("BiDirectional"))
      return true;
    else
      return false;
  }

  /**
   * A change of directionality decides which name fields are editable and whether OneToMany is
   * offered. A change of direction matters only for a unidirectional relationship, where it
   * switches which single field is editable.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource().equals(directionalityCombo)) {
      // In unidirectional mode only the owning side's name can be edited, and the direction icon
      // decides which side that is.
      if (!isBidirectional()) {
        if(isForward()) {
          thatField.setEnabled(false);
          thisField.setEnabled(true);
        }
        else {
          thisField.setEnabled(false);
          thatField.setEnabled(true);
        }
        // This restores "OneToMany" at index 1, the slot populateCombos and the bidirectional
        // branch remove. A re-selected option fires too, so each happens only when still due.
        if (this.cardinalityComboModel.getIndexOf("OneToMany") < 0)
          this.cardinalityComboModel.insertElementAt("OneToMany", 1);
      } else {
        thisField.setEnabled(true);
        thatField.setEnabled(true);
        if (this.cardinalityComboModel.getIndexOf("OneToMany") >= 0)
          this.cardinalityComboModel.removeElementAt(1);
      }
    } else if (e.getSource().equals(dirCombo)) {
      // In bidirectional mode both fields stay enabled whichever way the arrow points.
      if (!isForward( )) {
        if(!isBidirectional()) {
          thisField.setEnabled(false);
          thatField.setEnabled(true);
        }
      } else {
        if(!isBidirectional()) {
          thisField.setEnabled(true);
          thatField.setEnabled(false);
        }
      }
    }
  }

  /**
   * Builds a relationship owned by this end. Its new field takes its name from thisField, made
   * unique among this entity's fields, and refers to that entity. A relType ending in Many
   * (OneToMany, ManyToMany) makes the field a collection such as "java.util.List<" + that class +
   * ">"; otherwise it holds that class directly.
   */
  public Ejb3RelInfo getThisEjb3RelInfo() {
    EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
    EntityEngine thisEntityEngine = (EntityEngine)eme.getEjbEngineById(oldEjb3RelInfo.thisEndBeanEngineId);
    EntityEngine thatEntityEngine = (EntityEngine)eme.getEjbEngineById(oldEjb3RelInfo.thatEndBeanEngineId);

    Ejb3RelInfo obj = new Ejb3RelInfo();
    obj.relType = getRelType();
    obj.thisEndBeanEngineId = oldEjb3RelInfo.thisEndBeanEngineId;
    obj.thisEndBeanClass = oldEjb3RelInfo.thisEndBeanClass;
    obj.thisEndFieldInfo = new EjbFieldInfo();
    obj.thisEndFieldInfo.name = _getUniqueFieldName(thisEntityEngine.getFields(), thisField.getText());
    String collType = (String)_cmrCollTypeCombo.getSelectedItem();
    if (obj.relType.endsWith("Many"))
      obj.thisEndFieldInfo.type = collType + "<" + thatEntityEngine.getEjbClass() + ">";
    else
      obj.thisEndFieldInfo.type = thatEntityEngine.getEjbClass();
    // Each generated CMR field is private, has public accessors and exposes both a getter and a
    // setter.
    obj.thisEndFieldInfo.modifiers = java.lang.reflect.Modifier.PRIVATE;
    obj.thisEndFieldInfo.accessorModifiers = java.lang.reflect.Modifier.PUBLIC;
    obj.thisEndFieldInfo.setCmrField(true);
    obj.thisEndFieldInfo.setExposeGetters(1);
    obj.thisEndFieldInfo.setExposeSetters(1);
    obj.thatEndBeanEngineId = oldEjb3RelInfo.thatEndBeanEngineId;
    obj.thatEndBeanClass = oldEjb3RelInfo.thatEndBeanClass;

    // The inverse field exists only when the relationship is bidirectional; otherwise
    // thatEndFieldInfo stays unset.
    if (isBidirectional()) {
      obj.thatEndFieldInfo = new EjbFieldInfo();
      obj.thatEndFieldInfo.name = _getUniqueFieldName(thatEntityEngine.getFields(), thatField.getText());
     
      // Position 18 is just after "javax.persistence.", so this tests whether the cardinality
      // starts with Many. ManyToOne, for example, gives this end a single reference and that end a
      // collection of this class.
      if(obj.relType.startsWith("Many", 18)) 
        obj.thatEndFieldInfo.type = collType + "<" + thisEntityEngine.getEjbClass() + ">";
      else
        obj.thatEndFieldInfo.type = thisEntityEngine.getEjbClass();

      obj.thatEndFieldInfo.modifiers = java.lang.reflect.Modifier.PRIVATE;
      obj.thatEndFieldInfo.accessorModifiers = java.lang.reflect.Modifier.PUBLIC;
      obj.thatEndFieldInfo.setCmrField(true);
      obj.thatEndFieldInfo.setExposeGetters(1);
      obj.thatEndFieldInfo.setExposeSetters(1);
    }

    return obj;
  }

  /**
   * Mirrors getThisEjb3RelInfo with the ends swapped. The old that end becomes the owner, its
   * field named from thatField and checked against that entity's fields; the back-reference, when
   * bidirectional, is named from thisField and checked against this entity's fields.
   */
  public Ejb3RelInfo getThatEjb3RelInfo() {
    EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
    EntityEngine thisEntityEngine = (EntityEngine)eme.getEjbEngineById(oldEjb3RelInfo.thisEndBeanEngineId);
    EntityEngine thatEntityEngine = (EntityEngine)eme.getEjbEngineById(oldEjb3RelInfo.thatEndBeanEngineId);

    Ejb3RelInfo obj = new Ejb3RelInfo();
    obj.relType = getRelType();

    obj.thisEndBeanEngineId = oldEjb3RelInfo.thatEndBeanEngineId;
    obj.thisEndBeanClass = oldEjb3RelInfo.thatEndBeanClass;
    obj.thisEndFieldInfo = new EjbFieldInfo();
    obj.thisEndFieldInfo.name = _getUniqueFieldName(thatEntityEngine.getFields(), thatField.getText());
    String collType = (String)_cmrCollTypeCombo.getSelectedItem();
    if (obj.relType.endsWith("Many"))
      obj.thisEndFieldInfo.type = collType + "<" + thisEntityEngine.getEjbClass() + ">";
    else
      obj.thisEndFieldInfo.type = thisEntityEngine.getEjbClass();
    obj.thisEndFieldInfo.modifiers = java.lang.reflect.Modifier.PRIVATE;
    obj.thisEndFieldInfo.accessorModifiers = java.lang.reflect.Modifier.PUBLIC;
    obj.thisEndFieldInfo.setCmrField(true);
    obj.thisEndFieldInfo.setExposeGetters(1);
    obj.thisEndFieldInfo.setExposeSetters(1);
    obj.thatEndBeanEngineId = oldEjb3RelInfo.thisEndBeanEngineId;
    obj.thatEndBeanClass = oldEjb3RelInfo.thisEndBeanClass;

    if (isBidirectional()) {
      obj.thatEndFieldInfo = new EjbFieldInfo();
      obj.thatEndFieldInfo.name = _getUniqueFieldName(thisEntityEngine.getFields(), thisField.getText());
     
      if(obj.relType.startsWith("Many", 18)) 
        obj.thatEndFieldInfo.type = collType + "<" + thatEntityEngine.getEjbClass() + ">";
      else
        obj.thatEndFieldInfo.type = thatEntityEngine.getEjbClass();

      obj.thatEndFieldInfo.modifiers = java.lang.reflect.Modifier.PRIVATE;
      obj.thatEndFieldInfo.accessorModifiers = java.lang.reflect.Modifier.PUBLIC;
      obj.thatEndFieldInfo.setCmrField(true);
      obj.thatEndFieldInfo.setExposeGetters(1);
      obj.thatEndFieldInfo.setExposeSetters(1);
    }

    return obj;
  }

  /**
   * Chooses the builder by the direction icon, so the owning side follows dirCombo rather than the
   * old relationship.
   */
  public Ejb3RelInfo getEjb3RelInfo() {
    if(isForward()) 
      return getThisEjb3RelInfo();
    else
      return getThatEjb3RelInfo();       
  }

  /**
   * Returns the owning side's raw text, without any number suffix the builders may add to make it
   * unique.
   */
  public String getSourceField() {
    if(isForward())
      return thisField.getText();
    else
      return thatField.getText();
  }

  /**
   * Returns the other side's raw text. In unidirectional mode that field is disabled but its text
   * is still returned.
   */
  public String getTargetField() {
    if(isForward())
      return thatField.getText();
    else
      return thisField.getText();
  }

  /**
   * This appends 1, 2, ... to the base name, checking each candidate against every field. For
   * fields [a1, a] and base "a" it gives "a2". A null array returns the base name unchanged.
   */
  private String _getUniqueFieldName(EjbFieldInfo[] fields,
                                    String baseEfiName) {
    String efiName = baseEfiName;
    
    if (fields == null) return efiName;

    // i keeps counting across rescans, so each numbered candidate is tried only once. A base name
    // that is already unique is returned as it is.
    int i = 1;
    for (int j = 0; j < fields.length; j++) {
      if (fields[j].name.equals(efiName)) {
        efiName = baseEfiName + (i++);
        // rescan all fields with the new candidate
        j = -1;
      }
    }
    return efiName;
  }

  public boolean isForward () {
    // The selected item is always one of the two instances in directions, so the comparison
    // matches directions[0] only for the forward icon.
    ImageIcon direction = (ImageIcon) dirCombo.getSelectedItem();
    if (direction.equals(directions[0]))
      return true;
    else
      return false;
  }
}
