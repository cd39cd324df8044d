/*
 * Builds a navigator subtree that lists the project's EJB 3.0 bean classes as leaves which can be
 * dragged onto a diagram. The root node holds the project and an element reference creator. Its
 * fetchChildrenImpl gets the bean class URLs from the project's EJB module container, turns each
 * URL into an IDE node and asks the module engine for that node's EJB engine, wrapping each engine
 * in a leaf. When a leaf is dragged, it walks up to the root to borrow the creator and builds an
 * element reference from its engine's EJB id.
 */
package oracle.jdeveloper.ejbmodeler.explorer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.id.EjbElementReferenceCreator;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.modeler.ref.ElementReference;

/**
 * Tree node representing an element type in the navigator.
 */
public class EjbTypeNode
  extends EjbTreeNode
{
  /**
   * Supplies the EJB module container that the children are read from, and is the object this node
   * stands for.
   */
  private Project _project;
  /**
   * Only read by the leaves, through getRoot(), when they build transfer data.
   */
  private EjbElementReferenceCreator _creator;

  /**
   * Creates a new tree node.
   * 
   * @param project the JDeveloper project
   * @param creator reference creator
   */
  public EjbTypeNode(Project project, EjbElementReferenceCreator creator)
  {
    // No parent, so this node is the root that each leaf's getTransferData casts getRoot() to.
    super(null);
    this._project = project;
    this._creator = creator;
  }


  /**{@inheritDoc}*/
  protected List<EjbTreeNode> fetchChildrenImpl()
  {
    List<EjbTreeNode> list = new ArrayList<EjbTreeNode>();
    try
    {
      Set<URL> annotatedEjbClassUrls = 
        EjbAppManager.getEjbModuleContainer(_project).getEjb30BeanClassUrls();
      // With no bean class set the node simply has no children.
      if (annotatedEjbClassUrls == null)
      {
        return list;
      }
      Iterator iter = annotatedEjbClassUrls.iterator();
      while(iter.hasNext())
      {
        // The URL's file path is rebuilt as a file URL so that NodeFactory returns the IDE node
        // for that file; the cast in the next lines expects that node to be a Java source node.
        Node node = NodeFactory.findOrCreate(URLFactory.newFileURL(((URL)iter.next()).getFile()));
        EjbModuleEngine moduleEngine = EjbAppManager.findEjbModuleEngine(_project);
        // The engine is looked up per source node, so each bean class yields exactly one leaf.
        EjbEngine ejb30Engine = moduleEngine.getEjb30Engine((JavaSourceNode)node);
        list.add(new EjbEngineNode(this, ejb30Engine));
      }
    }
    catch (IllegalAccessException ex)
    {
    }
    catch (InstantiationException ex)
    {
    }

    // If node creation throws IllegalAccessException or InstantiationException the error is
    // ignored, and the leaves built before the failure are still returned.
    return list;
  }

  /**
   * @return {@link #_project}
   */
  protected Object getObject()
  {
    return this._project;
  }

  /**{@inheritDoc}*/
  public String getText()
  {
    // The label comes from the resource bundle, so it does not depend on the project.
    return EjbModelerArb.getString(EjbModelerArb.EJB_ADD_TO_DIAGRAM);
  }


  /**
   * Returns the {@link EjbElementReferenceCreator} associated with this node.
   * 
   * @return the creator
   */
  public EjbElementReferenceCreator getERCreator() {
    return _creator;
  }

  
  /**
   * Leaf for one EJB engine; it has no children and can be dragged as an element reference.
   */
  private static class EjbEngineNode
    extends EjbTreeNode
    implements Transferable
  {
    private EjbEngine _engine;
    /**
     * The single flavor offered, so a drop target that asks for any other flavor gets null data.
     */
    private final DataFlavor FLAVOR = ElementReference.ELEMENT_REFERENCE_FLAVOR;

    private EjbEngineNode(EjbTypeNode parent, EjbEngine engine)
    {
      super(parent);
      this._engine = engine;
    }

    /**{@inheritDoc}*/
    public boolean getAllowsChildren()
    {
      return false;
    }

    /**{@inheritDoc}*/
    public String getText()
    {
      return _engine.getEjbName();
    }

    /**{@inheritDoc}*/
    public Icon getIcon()
    {
      return EjbModelerUtils.getEjbIcon(_engine);
    }

    /**{@inheritDoc}*/
    protected EjbEngine getObject()
    {
      return _engine;
    }

    /**{@inheritDoc}*/
    protected List<EjbTreeNode> fetchChildrenImpl()
    {
      return new ArrayList<EjbTreeNode>();
    }

    /**{@inheritDoc}*/
    public DataFlavor[] getTransferDataFlavors()
    {
      return new DataFlavor[] { FLAVOR };
    }

    /**{@inheritDoc}*/
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
      return FLAVOR.equals(flavor);
    }

    /**{@inheritDoc}*/
    public Object getTransferData(DataFlavor flavor)
    {
      // The reference is built from the engine's EJB id rather than from the engine object, using
      // the creator held by the root.
      if (FLAVOR.equals(flavor))
      {
        EjbElementReferenceCreator creator =
          ((EjbTypeNode)getRoot()).getERCreator();
        return creator.createFromElement(
          new EjbEngineWrapper(_engine.getEjbId()));
      }
      return null;
    }
  }

}
