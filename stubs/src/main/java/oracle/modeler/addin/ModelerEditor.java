// Stand-in for the host IDE: the editor of one open diagram, and the registry of diagram types. It
// turns the user's diagram gestures (drop, create, draw and move edges, delete, edit, show related,
// preferences, publish) into the calls the modeler makes on the diagram's configs, and lists what the
// diagram shows.
package oracle.modeler.addin;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.core.context.IdeContextPlugin;
import oracle.diagram.dif.Diagram;
import oracle.diagram.dif.DiagramElement;
import oracle.diagram.dif.DiagramIdeNode;
import oracle.diagram.framework.dragdrop.DiagramDropPlugin;
import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.diagram.framework.dragdrop.handler.ModularDropHandler;
import oracle.diagram.framework.editor.IdeDiagramEditor;
import oracle.diagram.framework.link.glyph.LinkGlyph;
import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;
import oracle.diagram.javadoc.GenerationContext;
import oracle.ide.Context;
import oracle.ide.ExtensionManager;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.dialogs.MessageDialog;
import oracle.modeler.config.GraphicGrouper;
import oracle.modeler.config.ModelerComponent;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.ShowRelatedHandler;
import oracle.modeler.controller.core.BatchHandler;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.controller.edit.EditPropertiesHandler;
import oracle.modeler.controller.select.SelectionType;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.explorer.StructureData;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.preference.GroupDefaultsInitializer;
import oracle.modeler.preference.PreferenceDefaultsProvider;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.preference.ui.PanelContentHandler;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.JavaDocImageMapProvider;
import oracle.modeler.shape.config.LinkEndAcceptor;
import oracle.modeler.shape.config.LinkEndReparentor;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.modeler.shape.graphic.LabelledLinkImage;
import oracle.modeler.shape.graphic.ListShape;
import oracle.modeler.shape.graphic.ListShapeMemberFactory;
import oracle.modeler.shape.graphic.NoteShape;
import oracle.modeler.uml.graphic.ClassifierComponentShape;
import oracle.modeler.undo.ModelerUndoableStepManager;

public class ModelerEditor extends IdeDiagramEditor
{
  /** What a diagram type is made of: its name, its config, its component and its palette. */
  private static class DiagramType
  {
    final String name;
    final ModelerConfig config;
    final ModelerComponent component;
    final Map<String, String> palette = new LinkedHashMap<String, String>();

    DiagramType(String name, ModelerConfig config, ModelerComponent component)
    {
      this.name = name;
      this.config = config;
      this.component = component;
    }
  }

  private static final Map<String, DiagramType> _types = new LinkedHashMap<String, DiagramType>();
  private static ModelerEditor _openEditor;

  private final DiagramType _type;
  private final IlvGrapher _grapher = new IlvGrapher();
  private ModelerContext _modelerContext;

  private ModelerEditor(Context context, DiagramType type)
  {
    super(context);
    _type = type;
  }

  // ---------------------------------------------------------------------------------------------
  // Registry

  /** Registers a diagram type (also the extension of its files) with its shown name, its config and its component. */
  public static void registerDiagramType(String diagramType, String name, ModelerConfig diagramConfig, ModelerComponent component)
  {
    NodeFactory.registerType(diagramType, DiagramIdeNode.class);
    diagramConfig.initialize(null, diagramType);
    new NoteConfig().initialize(diagramConfig, NoteConfig.TYPE);
    new ClassConfig().initialize(diagramConfig, "JIDC");
    component.initialize(diagramConfig, diagramType + ".component");
    _types.put(diagramType, new DiagramType(name, diagramConfig, component));
  }

  /** Adds a node or edge shape, named by its config's type, to a diagram type; to its palette when it has a label. */
  public static void registerShape(String diagramType, ModelerConfig shapeConfig, String paletteLabel)
  {
    DiagramType type = typeNamed(diagramType);
    shapeConfig.initialize(type.config, shapeConfig.getType());
    if (paletteLabel != null)
    {
      type.palette.put(shapeConfig.getType(), paletteLabel);
    }
  }

  /** Installs the preference group (a GroupDefaultsInitializer) of a registered diagram type: the defaults of each settings key. */
  public static void registerPreferenceGroup(String diagramType, Object groupDefaults)
  {
    typeNamed(diagramType);
    ((GroupDefaultsInitializer) groupDefaults).install();
  }

  private static DiagramType typeNamed(String diagramType)
  {
    DiagramType type = _types.get(diagramType);
    if (type == null)
    {
      throw new IllegalArgumentException("Unknown diagram type " + diagramType);
    }
    return type;
  }

  // ---------------------------------------------------------------------------------------------
  // Open and close

  /**
   * Opens the diagram file (a new diagram when it does not exist) in an editor: installs the diagram
   * type's config and component in it and puts the graphics the file keeps back on it.
   */
  public static ModelerEditor open(Context ideContext, URL diagramURL)
  {
    String fileName = URLFileSystem.getFileName(diagramURL);
    DiagramType type = typeNamed(fileName.substring(fileName.lastIndexOf('.') + 1));
    DiagramIdeNode node;
    try
    {
      node = (DiagramIdeNode) NodeFactory.findOrCreate(diagramURL);
    }
    catch (IllegalAccessException | InstantiationException e)
    {
      throw new IllegalStateException("Cannot open " + diagramURL, e);
    }
    Context context = new Context(ideContext);
    context.setNode(node);
    ModelerEditor editor = new ModelerEditor(context, type);
    context.setView(editor);
    EditorManager.getEditorManager().addEditor(editor);
    editor.install();
    _openEditor = editor;
    System.out.println("[editor] opened diagram " + fileName);
    System.out.println("[palette] " + type.name + ": " + String.join(", ", type.palette.values()));
    return editor;
  }

  /** The editor opened last (null when it was closed). */
  public static ModelerEditor getOpenEditor()
  {
    return _openEditor;
  }

  private void install()
  {
    ModelerConfig.bind(_grapher, _type.config);
    DiagramContext diagramContext = new DiagramContext(new IlvManagerView(_grapher));
    diagramContext.addPlugin(new IdeContextPlugin(getContext()));
    DiagramDropPlugin dropPlugin = new DiagramDropPlugin();
    ModularDropHandler dropHandler = new ModularDropHandler();
    dropPlugin.setDropHandler(TransferableContext.contextFlavor, dropHandler);
    diagramContext.addPlugin(dropPlugin);
    setDiagramContext(diagramContext);
    _type.config.install(diagramContext);
    _type.component.install(diagramContext);
    dropHandler.registerSubHandler(new ClassDropHandler());
    _modelerContext = ModelerContext.getContext(diagramContext);
    load();
  }

  /** Puts the nodes, then the edges, the diagram file keeps on the diagram and mediates them. */
  private void load()
  {
    Diagram diagram = node().getDiagram();
    ElementReferenceFactory factory = _modelerContext.getExtension(ElementReferenceFactory.class);
    List<IlvGraphic> loaded = new ArrayList<IlvGraphic>();
    List<DiagramElement> edges = new ArrayList<DiagramElement>();
    for (DiagramElement element : diagram.getElements())
    {
      ModelerConfig config = _type.config.getConfigByType(element.getType());
      ElementReference reference = element.getReferenceId() == null ? null : factory.createFromId(element.getReferenceId());
      IlvGraphic graphic = null;
      if (config != null && reference != null && config.getExtension(NodeGraphicBridge.class) != null)
      {
        graphic = bridge().addNode(_grapher, reference, element.getBounds(), element);
      }
      else if (config != null && reference != null && config.getExtension(EdgeGraphicBridge.class) != null)
      {
        edges.add(element);
        continue;
      }
      if (graphic == null)
      {
        System.out.println("[log] the diagram file element " + element.getId() + " (" + element.getType() + ") is dropped");
        diagram.removeElement(element);
      }
      else
      {
        loaded.add(graphic);
      }
    }
    for (DiagramElement element : edges)
    {
      IlvLinkImage link = bridge().addEdge(factory.createFromId(element.getReferenceId()), element);
      if (link == null)
      {
        diagram.removeElement(element);
      }
      else
      {
        loaded.add(link);
      }
    }
    bridge().post(ModelerGraphicBridge.DIF_LOAD, loaded);
    node().markDirty(false);
  }

  /** Deinstalls the component and the config and closes the editor. */
  public void close()
  {
    _type.component.deinstall(_modelerContext);
    _type.config.deinstall(_modelerContext);
    EditorManager.getEditorManager().removeEditor(this);
    if (_openEditor == this)
    {
      _openEditor = null;
    }
    System.out.println("[editor] closed diagram " + node().getShortLabel());
  }

  /** Writes the diagram file: each graphic's bounds and element id, and the diagram's properties. */
  public void save()
  {
    for (IlvGraphic graphic : _grapher.getObjectList())
    {
      DiagramElement element = bridge().getGraphicMap().findDiagramElement(graphic);
      ElementReference reference = ElementReferenceManager.getElementReference(graphic);
      if (element != null)
      {
        element.setBounds(graphic.boundingBox());
        element.setReferenceId(reference == null ? null : reference.getId());
      }
    }
    try
    {
      node().save();
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
    System.out.println("[editor] saved diagram " + node().getShortLabel());
  }

  // ---------------------------------------------------------------------------------------------
  // Gestures

  /** Drops navigator nodes at a place: each goes to the first drop handler interested in it. */
  public void drop(Object[] navigatorNodes, IlvPoint at)
  {
    DiagramContext diagramContext = getDiagramContext();
    DiagramDropTargetDropEvent event = new DiagramDropTargetDropEvent(diagramContext, at, new TransferableContext(getContext()));
    DiagramDropPlugin plugin = (DiagramDropPlugin) diagramContext.getPlugin(DiagramDropPlugin.class);
    ModularDropHandler handler = (ModularDropHandler) plugin.getDropHandler(TransferableContext.contextFlavor);
    steps().beginStep();
    try
    {
      for (Object refused : handler.drop(event, navigatorNodes))
      {
        System.out.println("[log] the diagram does not take " + refused);
      }
    }
    catch (Exception e)
    {
      System.out.println("[log] drop failed: " + e);
      e.printStackTrace(System.out);
    }
    finally
    {
      steps().endStep();
    }
  }

  /** Places a new node of that type from the palette: its config's model creator makes the element. */
  public IlvGraphic create(String nodeType, IlvPoint at)
  {
    ModelerConfig config = shapeConfig(nodeType);
    NodeGraphicBridge nodeBridge = config.getExtension(NodeGraphicBridge.class);
    if (nodeBridge == null)
    {
      throw new IllegalArgumentException(nodeType + " is not a node type");
    }
    steps().beginStep();
    try
    {
      IlvGraphic graphic = nodeBridge.createNodeGraphic(bridge(), new IlvRect(at.x, at.y, 160, 100), _grapher, null);
      if (!attach(config, graphic))
      {
        bridge().removeGraphics(new IlvGraphic[] { graphic });
        System.out.println("[log] creation of " + nodeType + " cancelled");
        return null;
      }
      return _grapher.isManaged(graphic) ? graphic : null;
    }
    finally
    {
      steps().endStep();
    }
  }

  /**
   * Draws an edge of that type between two nodes: the edge's link end acceptor must take both ends;
   * its config's model creator (else its mediator) makes the element.
   */
  public IlvLinkImage drawEdge(String edgeType, String fromName, String toName)
  {
    ModelerConfig config = shapeConfig(edgeType);
    EdgeGraphicBridge edgeBridge = config.getExtension(EdgeGraphicBridge.class);
    if (edgeBridge == null)
    {
      throw new IllegalArgumentException(edgeType + " is not an edge type");
    }
    IlvGraphic from = findNode(fromName);
    IlvGraphic to = findNode(toName);
    if (!accepts(config, from, to))
    {
      System.out.println("[log] " + edgeType + " cannot be drawn from " + fromName + " to " + toName);
      return null;
    }
    steps().beginStep();
    try
    {
      IlvLinkImage link = edgeBridge.createEdgeGraphic(bridge(), from, to, _grapher, null);
      if (!attach(config, link))
      {
        bridge().removeGraphics(new IlvGraphic[] { link });
        System.out.println("[log] " + edgeType + " from " + fromName + " to " + toName + " cancelled");
        return null;
      }
      bridge().post(MediationManager.SEMANTIC_CREATE, Arrays.asList((IlvGraphic) link));
      return link;
    }
    finally
    {
      steps().endStep();
    }
  }

  /**
   * Moves the source end (sourceEnd) or the destination end of an edge to a node, through the edge's
   * link end reparentor; then the edge is drawn again from the model by mediating its old and new
   * ends.
   */
  public void moveEdgeEnd(String edgeName, boolean sourceEnd, String nodeName)
  {
    IlvLinkImage link = findEdge(edgeName);
    IlvGraphic node = findNode(nodeName);
    ModelerConfig config = ModelerConfig.getConfig(link);
    LinkEndReparentor reparentor = config.getExtension(LinkEndReparentor.class);
    if (reparentor == null || !reparentor.canReparentLinkEnd(link))
    {
      System.out.println("[log] the ends of " + edgeName + " cannot be moved");
      return;
    }
    IlvGraphic newFrom = sourceEnd ? node : link.getFrom();
    IlvGraphic newTo = sourceEnd ? link.getTo() : node;
    if (!accepts(config, newFrom, newTo))
    {
      System.out.println("[log] " + config.getType() + " cannot run from " + nameOf(newFrom) + " to " + nameOf(newTo));
      return;
    }
    steps().beginStep();
    try
    {
      LinkEndReparentor.EdgeContext edgeContext = new LinkEndReparentor.EdgeContext(_modelerContext.getIdeContext(), newFrom, newTo);
      if (!reparentor.reparentLinkEnd(link, sourceEnd, edgeContext))
      {
        System.out.println("[log] " + edgeName + " was not moved");
        return;
      }
      Set<IlvGraphic> ends = new LinkedHashSet<IlvGraphic>(Arrays.asList(link.getFrom(), link.getTo(), newFrom, newTo));
      bridge().removeGraphics(new IlvGraphic[] { link });
      bridge().post(MediationManager.SEMANTIC_UPDATE, ends);
    }
    finally
    {
      steps().endStep();
    }
  }

  /**
   * Deletes diagram elements. The elements whose config has a semantic delete handler are deleted
   * from the model, after the user confirms the list; the others are only taken off the diagram.
   */
  public void delete(String[] elementNames)
  {
    Map<SemanticDeleteHandler, List<IlvGraphic>> semantic = new IdentityHashMap<SemanticDeleteHandler, List<IlvGraphic>>();
    List<SemanticDeleteHandler> order = new ArrayList<SemanticDeleteHandler>();
    List<IlvGraphic> plain = new ArrayList<IlvGraphic>();
    for (String name : elementNames)
    {
      IlvGraphic graphic = find(name);
      SemanticDeleteHandler handler = ModelerConfig.getConfig(graphic).getExtension(SemanticDeleteHandler.class);
      if (handler == null)
      {
        plain.add(graphic);
      }
      else
      {
        if (!semantic.containsKey(handler))
        {
          semantic.put(handler, new ArrayList<IlvGraphic>());
          order.add(handler);
        }
        semantic.get(handler).add(graphic);
      }
    }
    List<BatchHandler> batches = new ArrayList<BatchHandler>();
    StringBuilder message = new StringBuilder("Delete from the model:");
    for (SemanticDeleteHandler handler : order)
    {
      BatchHandler batch = handler.batchSemanticDelete(_modelerContext, semantic.get(handler));
      if (batch == null)
      {
        System.out.println("[log] delete cancelled");
        return;
      }
      batches.add(batch);
      for (BatchHandler.SelectedObject<?> object : batch.getSelectedObjects())
      {
        message.append("\n  ").append(object.getLabel());
      }
    }
    if (!batches.isEmpty() && !MessageDialog.confirm(null, message.toString(), "Confirm Delete", null))
    {
      return;
    }
    steps().beginStep();
    // One delete gesture is one undo step, whatever transactions its handlers open.
    CommandProcessor.getInstance().beginTrans("Delete");
    try
    {
      for (BatchHandler batch : batches)
      {
        for (BatchHandler.ActionException failure : batch.doIt())
        {
          System.out.println("[log] delete failed: " + failure.getMessage());
        }
      }
      bridge().removeGraphics(plain);
    }
    finally
    {
      CommandProcessor.getInstance().endTrans();
      steps().endStep();
    }
  }

  /**
   * After an undo or redo the sources are as they were before or after a change; the diagram follows
   * them: its edges are taken off and its nodes mediated again, so that each draws the edges the
   * model now implies.
   */
  public void redrawEdges()
  {
    List<IlvGraphic> edges = new ArrayList<IlvGraphic>();
    List<IlvGraphic> nodes = new ArrayList<IlvGraphic>();
    for (IlvGraphic graphic : _grapher.getObjectList())
    {
      (graphic instanceof IlvLinkImage ? edges : nodes).add(graphic);
    }
    bridge().removeGraphics(edges);
    bridge().post(MediationManager.SEMANTIC_UPDATE, nodes);
  }

  /** Edits the properties of an element through its config's edit properties handler. */
  public void editProperties(String elementName)
  {
    IlvGraphic graphic = find(elementName);
    EditPropertiesHandler handler = ModelerConfig.getConfig(graphic).getExtension(EditPropertiesHandler.class);
    GraphicGrouper grouper = new GraphicGrouper(_modelerContext, Arrays.asList(graphic));
    if (handler == null || !handler.canEditProperties(_modelerContext.getIdeContext(), grouper))
    {
      System.out.println("[log] " + elementName + " has no properties to edit");
      return;
    }
    handler.editProperties(_modelerContext.getIdeContext(), grouper);
  }

  /** Adds to the diagram, at a place, the elements related to the nodes, through their show related handlers. */
  public void showRelated(String[] nodeNames, IlvPoint at)
  {
    List<IlvGraphic> selection = new ArrayList<IlvGraphic>();
    List<ShowRelatedHandler> handlers = new ArrayList<ShowRelatedHandler>();
    for (String name : nodeNames)
    {
      IlvGraphic graphic = findNode(name);
      selection.add(graphic);
      ShowRelatedHandler handler = ModelerConfig.getConfig(graphic).getExtension(ShowRelatedHandler.class);
      if (handler != null && !handlers.contains(handler))
      {
        handlers.add(handler);
      }
    }
    GraphicGrouper grouper = new GraphicGrouper(_modelerContext, selection);
    Set<IlvGraphic> related = new LinkedHashSet<IlvGraphic>();
    for (ShowRelatedHandler handler : handlers)
    {
      if (handler.canShowRelated(_modelerContext.getIdeContext(), grouper))
      {
        related.addAll(handler.showRelated(_modelerContext.getIdeContext(), grouper, at));
      }
    }
    List<String> names = new ArrayList<String>();
    for (IlvGraphic graphic : related)
    {
      names.add(nameOf(graphic));
    }
    System.out.println("[log] related to " + String.join(", ", nodeNames) + ": " + (names.isEmpty() ? "none" : String.join(", ", names)));
  }

  /** The structure pane: one entry per node and edge, from its config's structure data creator. */
  public String structure()
  {
    StringBuilder out = new StringBuilder("Structure of " + node().getShortLabel() + "\n");
    for (IlvGraphic graphic : sortedGraphics())
    {
      ModelerConfig config = ModelerConfig.getConfig(graphic);
      StructureDataCreator creator = config.getExtension(StructureDataCreator.class);
      if (creator == null)
      {
        continue;
      }
      StructureData data = creator.createStructureData(_modelerContext.getIdeContext(), ElementReferenceManager.getElementReference(graphic),
                                                       graphic, bridge().getGraphicMap().findDiagramElement(graphic));
      out.append("  ").append(data.getLabel()).append(" [").append(data.getType()).append("]");
      if (data.getIcon() != null)
      {
        out.append(" icon ").append(describe(data.getIcon()));
      }
      out.append('\n');
    }
    return out.toString();
  }

  /** What the diagram shows: each node, then each edge, then each note, in a stable order. */
  public String show()
  {
    StringBuilder out = new StringBuilder("Diagram " + node().getShortLabel() + "\n");
    List<IlvGraphic> notes = new ArrayList<IlvGraphic>();
    for (IlvGraphic graphic : sortedGraphics())
    {
      if (graphic instanceof ClassifierComponentShape)
      {
        showNode(out, (ClassifierComponentShape) graphic);
      }
      else if (graphic instanceof LabelledLinkImage)
      {
        showEdge(out, (LabelledLinkImage) graphic);
      }
      else if (graphic instanceof NoteShape)
      {
        notes.add(graphic);
      }
    }
    for (IlvGraphic note : notes)
    {
      out.append("  note ").append(nameOf(note)).append(": ").append(((NoteShape) note).getText()).append('\n');
    }
    return out.toString();
  }

  private void showNode(StringBuilder out, ClassifierComponentShape shape)
  {
    out.append("  node ").append(nameOf(shape)).append(" (").append(ModelerConfig.getConfig(shape).getType()).append(")\n");
    out.append("    name: ").append(shape.getLabelText("name")).append('\n');
    for (String label : new String[] { "stereotype", "package" })
    {
      String text = shape.getLabelText(label);
      if (text != null && !text.isEmpty())
      {
        out.append("    ").append(label).append(": ").append(text).append(shape.isPartVisible(label) ? "" : " (hidden)").append('\n');
      }
    }
    for (ListShape compartment : shape.getListShapes())
    {
      out.append("    ").append(compartment.getName()).append(compartment.isVisible() ? ":" : ": (hidden)").append('\n');
      if (compartment.isVisible())
      {
        for (IlvGraphic row : compartment.getMembers())
        {
          out.append("      ").append(((ListShapeMemberFactory.SingleColumnListShapeMember) row).getLabel()).append('\n');
        }
      }
    }
    Color fill = shape.getFillColor();
    out.append("    fill: ").append(PreferenceDefinition.format(fill)).append('\n');
    out.append("    state: ").append(shape.getResolutionState().name().toLowerCase()).append('\n');
  }

  private void showEdge(StringBuilder out, LabelledLinkImage link)
  {
    out.append("  edge ").append(nameOf(link)).append(" (").append(ModelerConfig.getConfig(link).getType()).append(")\n");
    for (String label : link.getLabelNames())
    {
      String text = link.getLabelText(label);
      if (text != null && !text.isEmpty())
      {
        out.append("    ").append(label).append(": ").append(text).append(link.isLabelVisible(label) ? "" : " (hidden)").append('\n');
      }
    }
    out.append("    glyphs: origin ").append(glyph(link.getOriginGlyph())).append(", destination ")
       .append(glyph(link.getDestinationGlyph())).append('\n');
    out.append("    state: ").append(link.getResolutionState().name().toLowerCase()).append('\n');
  }

  private static String glyph(LinkGlyph glyph)
  {
    return glyph == null ? "none" : glyph.getKind();
  }

  /**
   * Sets a preference of a shape kind (a shape type, or the selection type several shapes share, or
   * the diagram type for the diagram) from its text, then applies the kind's preferences to its
   * graphics in every open diagram of the type and mediates them again.
   */
  public void setPreference(String shapeType, String preferenceName, String value)
  {
    List<ModelerConfig> configs = configsOfKind(shapeType);
    PreferenceStore store = storeOf(configs);
    if (store == null)
    {
      throw new IllegalArgumentException(shapeType + " has no preferences");
    }
    PreferenceDefinition definition = store.findDefinition(preferenceName);
    if (definition == null)
    {
      List<String> names = new ArrayList<String>();
      for (PreferenceDefinition known : store.getDefinitions())
      {
        names.add(known.getName());
      }
      throw new IllegalArgumentException(shapeType + " has no preference " + preferenceName + "; it has " + names);
    }
    store.setPreferenceValue(definition, definition.parse(value));
    System.out.println("[log] " + shapeType + " " + definition.getName() + " = "
                       + PreferenceDefinition.format(store.getPreferenceValue(definition)));
    for (Editor editor : EditorManager.getEditorManager().getAllEditors())
    {
      if (editor instanceof ModelerEditor && ((ModelerEditor) editor)._type == _type)
      {
        for (ModelerConfig config : configs)
        {
          ((ModelerEditor) editor).applyPreferences(config);
        }
      }
    }
  }

  /** The configs of a kind: the diagram config, the shape config of that type, or the shapes of that selection type. */
  private List<ModelerConfig> configsOfKind(String kind)
  {
    List<ModelerConfig> configs = new ArrayList<ModelerConfig>();
    if (_type.config.getType().equals(kind))
    {
      configs.add(_type.config);
      return configs;
    }
    for (ModelerConfig config : _type.config.getChildren())
    {
      if (kind.equals(config.getType()) || kind.equals(kindOf(config)))
      {
        configs.add(config);
      }
    }
    return configs;
  }

  /** The selection type of a shape config, or null. */
  private static String kindOf(ModelerConfig config)
  {
    SelectionType selection = config.getExtension(SelectionType.class);
    return selection == null ? null : selection.getTypeName();
  }

  private void applyPreferences(ModelerConfig config)
  {
    GraphicPropertyUpdater updater = config.getExtension(GraphicPropertyUpdater.class);
    List<IlvGraphic> graphics = new ArrayList<IlvGraphic>();
    for (IlvGraphic graphic : _grapher.getObjectList())
    {
      if (ModelerConfig.getConfig(graphic) == config)
      {
        if (updater != null)
        {
          updater.updateGraphic(graphic);
        }
        graphics.add(graphic);
      }
    }
    bridge().post(MediationManager.SEMANTIC_UPDATE, graphics);
  }

  /**
   * The preference group as the manifest names it: the group's own page (the diagram's preferences),
   * then the page of each shape kind that has a PanelContentHandler, with the current values.
   */
  public String preferences()
  {
    StringBuilder out = new StringBuilder("Preferences of " + _type.name + " (" + _type.config.getType() + ")\n");
    for (String[] page : ExtensionManager.getPreferencePages())
    {
      List<ModelerConfig> configs = page[0].equals(_type.config.getType()) ? configsOfKind(page[1]) : new ArrayList<ModelerConfig>();
      PreferenceStore store = storeOf(configs);
      PanelContentHandler handler = configs.isEmpty() ? null : configs.get(0).getExtension(PanelContentHandler.class);
      if (store != null && configs.get(0) == _type.config)
      {
        out.append("[group] ").append(page[2]).append(" (").append(page[1]).append(", ").append(store.getKey()).append(")\n");
      }
      else if (store != null && handler != null)
      {
        out.append("[page] ").append(page[2]).append(" (").append(page[1]).append(", ").append(handler.getPreferenceEntry())
           .append(", ").append(store.getKey()).append(")\n");
      }
      else
      {
        continue;
      }
      for (PreferenceDefinition definition : store.getDefinitions())
      {
        out.append("  ").append(definition.getName()).append(" = ")
           .append(PreferenceDefinition.format(store.getPreferenceValue(definition))).append('\n');
      }
    }
    return out.toString();
  }

  /** The preference store of a kind's configs (the first one's), or null. */
  private PreferenceStore storeOf(List<ModelerConfig> configs)
  {
    ModelerConfig config = configs.isEmpty() ? null : configs.get(0);
    if (config == _type.config)
    {
      PreferenceDefaultsProvider defaults = config.getExtension(PreferenceDefaultsProvider.class);
      return defaults == null ? null : defaults.getPreferenceStore();
    }
    PreferencesProvider provider = config == null ? null : config.getExtension(PreferencesProvider.class);
    if (provider == null)
    {
      return null;
    }
    for (IlvGraphic graphic : _grapher.getObjectList())
    {
      if (ModelerConfig.getConfig(graphic) == config)
      {
        return provider.getPreferenceStore(graphic);
      }
    }
    return provider.getPreferenceStore(null);
  }

  /**
   * Publishes the diagram's image map for the javadoc: an HTML page with one area per part the
   * graphics' image map providers give (coordinates from the diagram's top left corner).
   */
  public void publish(File out)
  {
    GenerationContext generation = new GenerationContext(out);
    IlvRect box = _grapher.computeBBox();
    double offsetX = box == null ? 0 : box.x;
    double offsetY = box == null ? 0 : box.y;
    String name = node().getShortLabel();
    StringBuilder html = new StringBuilder();
    html.append("<html>\n<head><title>").append(name).append("</title></head>\n<body>\n<map name=\"diagram\">\n");
    int areas = 0;
    for (IlvGraphic graphic : sortedGraphics())
    {
      JavaDocImageMapProvider provider = ModelerConfig.getConfig(graphic).getExtension(JavaDocImageMapProvider.class);
      String entry = provider == null ? null : provider.getImageMapEntry(generation, _grapher, offsetX, offsetY, graphic);
      if (entry != null)
      {
        html.append(entry);
        areas += entry.split("<area", -1).length - 1;
      }
    }
    html.append("</map>\n</body>\n</html>\n");
    try
    {
      Files.write(generation.getOutputFile().toPath(), html.toString().getBytes(StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
    System.out.println("[log] published " + name + " to " + out.getName() + " (" + areas + " areas)");
  }

  // ---------------------------------------------------------------------------------------------
  // Helpers

  /** Binds a newly placed graphic to a new element: the config's model creator, else its mediator. */
  private boolean attach(ModelerConfig config, IlvGraphic graphic)
  {
    CreateContext createContext = new CreateContext(_modelerContext, graphic);
    SemanticModelCreator creator = config.getExtension(SemanticModelCreator.class);
    try
    {
      if (creator != null)
      {
        creator.attachModel(createContext);
      }
      else
      {
        config.getExtension(Mediator.class).attachModel(_modelerContext, null, graphic);
      }
    }
    catch (UnsupportedOperationException e)
    {
      System.out.println("[log] " + e.getMessage());
      createContext.abort();
    }
    if (!createContext.isAborted() && _grapher.isManaged(graphic) && ElementReferenceManager.getElementReference(graphic) == null)
    {
      createContext.abort();
    }
    return !createContext.isAborted();
  }

  /** Whether the config's link end acceptor (if any) takes an edge from one graphic to another. */
  private static boolean accepts(ModelerConfig config, IlvGraphic from, IlvGraphic to)
  {
    LinkEndAcceptor acceptor = config.getExtension(LinkEndAcceptor.class);
    return acceptor == null || (acceptor.acceptOrigin(center(from), from) && acceptor.acceptDestination(center(to), from, to));
  }

  private static IlvPoint center(IlvGraphic graphic)
  {
    IlvRect box = graphic.boundingBox();
    return new IlvPoint(box.x + box.width / 2, box.y + box.height / 2);
  }

  private ModelerConfig shapeConfig(String type)
  {
    ModelerConfig config = _type.config.getConfigByType(type);
    if (config == null || config == _type.config || config == _type.component)
    {
      throw new IllegalArgumentException("No shape type " + type + " in " + _type.config.getType() + " diagrams");
    }
    return config;
  }

  /**
   * The name of a graphic: a node's name label (up to " extends "), a note's NoteN (N its place among
   * the notes), an edge's FROM-TO.
   */
  private String nameOf(IlvGraphic graphic)
  {
    if (graphic instanceof IlvLinkImage)
    {
      return nameOf(((IlvLinkImage) graphic).getFrom()) + "-" + nameOf(((IlvLinkImage) graphic).getTo());
    }
    if (graphic instanceof NoteShape)
    {
      int n = 0;
      for (IlvGraphic other : _grapher.getObjectList())
      {
        if (other instanceof NoteShape)
        {
          n++;
        }
        if (other == graphic)
        {
          break;
        }
      }
      return "Note" + n;
    }
    String name = graphic instanceof ClassifierComponentShape ? ((ClassifierComponentShape) graphic).getLabelText("name") : null;
    if (name == null || name.isEmpty())
    {
      ElementReference reference = ElementReferenceManager.getElementReference(graphic);
      name = reference == null ? "?" : reference.getId();
    }
    int extendsAt = name.indexOf(" extends ");
    return extendsAt < 0 ? name : name.substring(0, extendsAt);
  }

  /** Nodes by name, then edges by name (and type), then notes in their order. */
  private List<IlvGraphic> sortedGraphics()
  {
    List<IlvGraphic> nodes = new ArrayList<IlvGraphic>();
    List<IlvGraphic> edges = new ArrayList<IlvGraphic>();
    List<IlvGraphic> notes = new ArrayList<IlvGraphic>();
    for (IlvGraphic graphic : _grapher.getObjectList())
    {
      (graphic instanceof IlvLinkImage ? edges : graphic instanceof NoteShape ? notes : nodes).add(graphic);
    }
    Comparator<IlvGraphic> byName = Comparator.comparing((IlvGraphic g) -> nameOf(g))
      .thenComparing(g -> String.valueOf(ModelerConfig.getConfig(g).getType()));
    nodes.sort(byName);
    edges.sort(byName);
    List<IlvGraphic> all = new ArrayList<IlvGraphic>(nodes);
    all.addAll(edges);
    all.addAll(notes);
    return all;
  }

  private IlvGraphic find(String name)
  {
    for (IlvGraphic graphic : sortedGraphics())
    {
      if (nameOf(graphic).equals(name))
      {
        return graphic;
      }
    }
    throw new IllegalArgumentException("No element " + name + " on the diagram");
  }

  private IlvGraphic findNode(String name)
  {
    IlvGraphic graphic = find(name);
    if (graphic instanceof IlvLinkImage)
    {
      throw new IllegalArgumentException(name + " is an edge, not a node");
    }
    return graphic;
  }

  private IlvLinkImage findEdge(String name)
  {
    IlvGraphic graphic = find(name);
    if (!(graphic instanceof IlvLinkImage))
    {
      throw new IllegalArgumentException(name + " is not an edge");
    }
    return (IlvLinkImage) graphic;
  }

  /** An icon as text: the file name of its image, else its size. */
  private static String describe(Icon icon)
  {
    String description = icon instanceof ImageIcon ? ((ImageIcon) icon).getDescription() : null;
    if (description != null)
    {
      return description.substring(description.lastIndexOf('/') + 1);
    }
    return icon.getIconWidth() + "x" + icon.getIconHeight();
  }

  private DiagramIdeNode node()
  {
    return (DiagramIdeNode) getContext().getNode();
  }

  private ModelerGraphicBridge bridge()
  {
    return _modelerContext.getExtension(ModelerGraphicBridge.class);
  }

  private ModelerUndoableStepManager steps()
  {
    return _modelerContext.getExtension(ModelerUndoableStepManager.class);
  }
}
