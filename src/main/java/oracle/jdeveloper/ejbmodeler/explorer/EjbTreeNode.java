/*
 * Abstract Swing tree node for the EJB browser, whose children come from fetchChildrenImpl, loaded
 * once and cached. Every TreeNode query goes through the same cached list, so indexes stay
 * consistent between calls.
 */
package oracle.jdeveloper.ejbmodeler.explorer;

import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

import oracle.bm.browse.util.IconNode;
import oracle.bm.util.EnumerationIteratorAdapter;
import oracle.javatools.icons.OracleIcons;

public abstract class EjbTreeNode implements TreeNode, IconNode {

	/**
	 * Null until first access, and never refreshed afterwards.
	 */
	private List<EjbTreeNode> m_children;
	private EjbTreeNode m_parent;
		
	public EjbTreeNode(EjbTreeNode parent) {
		m_parent = parent;
	}
	
	public Enumeration children() {
		return new EnumerationIteratorAdapter(fetchChildren().iterator());
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public TreeNode getChildAt(int childIndex) {
		return fetchChildren().get(childIndex);
	}

	public int getChildCount() {
		return fetchChildren().size();
	}

	public int getIndex(TreeNode node) {
		return fetchChildren().indexOf(node);
	}

	public TreeNode getParent() {
		return m_parent;
	}

	/**
	 * getAllowsChildren returns true here, so nodes are never leaves unless a subclass overrides
	 * it.
	 */
	public boolean isLeaf() {
		return !getAllowsChildren();
	}
	
	public Icon getIcon() {
		return OracleIcons.getIcon("folder.png");
	}
	
	// children are loaded lazily on first access
	private List<EjbTreeNode> fetchChildren() {
		if (m_children == null) {
			m_children = fetchChildrenImpl();
		}
		return m_children;
	}
	
	/**
	 * Walks up parents recursively and returns the node that has no parent.
	 */
	protected EjbTreeNode getRoot() {
    if(getParent() == null) {
      return this;
    } 
    
    return ((EjbTreeNode)getParent()).getRoot();
  }
	
	/**
	 * Called once per node, on the first children query.
	 */
	abstract protected List<EjbTreeNode> fetchChildrenImpl();

	abstract protected Object getObject();
}
