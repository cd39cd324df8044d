/*
 * Undoable IDE command that deletes a batch of EJB 3.0 entity relationships from the bean source
 * files. The constructor registers every node that the delete touches (the diagram's node plus the
 * source file of each relationship end) and keeps the relationship list. The first doit removes
 * each relationship inside source-file transactions and keeps the committed undo edits; any later
 * doit redoes those same edits, and undo reverses them in reverse order. After either path,
 * saveNonOpenNodes runs.
 */
package oracle.jdeveloper.ejbmodeler.extensions;

import java.util.ArrayList;

import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejbmodeler.command.EjbModelerCommand;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.BatchHandler;

class EdgeDeleteCommand
  extends EjbModelerCommand
{
  /**
   * Key passed to Ide.findOrCreateCmdID, which yields the same numeric id on every call.
   */
  private static final String COMMAND_ID = "EJBMODELER_ENTITYREL_DELETE_CMD";

  /**
   * Associated undo edits modified in case of successive doit()/undo() invocations.
   */
  private ArrayList<UndoableEdit> _undoableEdits;
  /**
   * Relationships to delete, in selection order; the same order is used when building the undo
   * edits.
   */
  private ArrayList<BatchHandler.SelectedObject<Ejb3RelInfo>> _ejb3RelInfoList;
  private EjbModuleEngine eme;

  public EdgeDeleteCommand(ArrayList<BatchHandler.SelectedObject<Ejb3RelInfo>> ejb3RelInfoList,
                           ModelerContext context)
  {
    super(getCommandID(), 3);

    setContext(context.getIdeContext());

    Project project = context.getIdeContext().getProject();
    eme = EjbAppManager.getEjbModuleEngine(project);

    // The diagram's own node is registered first, then the bean source files.
    addAffectedNode(context.getIdeContext().getNode());
    for(BatchHandler.SelectedObject<Ejb3RelInfo> obj: ejb3RelInfoList)
    {
      Ejb3RelInfo er = obj.getUserObject();
      EntityEngine srcEngine =
        (EntityEngine)eme.getEjbEngineById(er.thisEndBeanEngineId);
      SourceClass srcClass = srcEngine.getBeanEngine().getSourceClass();
      addAffectedNode(NodeFactory.find(srcClass.getOwningSourceFile().getURL()));
      // The other bean's file is touched only when the relationship joins two different beans and
      // has a field on the other end; a self-relation or a relationship with no field on the other
      // end only changes the source bean's file.
      if (!er.thisEndBeanEngineId.equals(er.thatEndBeanEngineId) && (er.thatEndFieldInfo != null))
      {
        EntityEngine dstEngine =
          (EntityEngine)eme.getEjbEngineById(er.thatEndBeanEngineId);
        SourceClass dstClass = dstEngine.getBeanEngine().getSourceClass();
        addAffectedNode(NodeFactory.find(dstClass.getOwningSourceFile().getURL()));
      }
    }

    _ejb3RelInfoList = ejb3RelInfoList;
    // Empty until the first doit; its size is what tells doit and undo whether the edits already
    // exist.
    _undoableEdits = new ArrayList<UndoableEdit>(ejb3RelInfoList.size());
  }

  private static int getCommandID()
  {
    return Ide.findOrCreateCmdID(COMMAND_ID);
  }


  /**{@inheritDoc}*/
  public int doit() throws Exception
  {
    // A non-empty list means the edits were built by an earlier doit, so they are replayed rather
    // than removed again.
    if (_undoableEdits.size() > 0)   // has been performed already, just re-do it
    {
      for(UndoableEdit undoableEdit : _undoableEdits)
      {
        undoableEdit.redo();
      }
    }
    else  // new doit() request, create actual edits
    {
      for(BatchHandler.SelectedObject<Ejb3RelInfo> obj: _ejb3RelInfoList)
      {
        Ejb3RelInfo er = obj.getUserObject();
        EntityEngine srcEngine =
          (EntityEngine)eme.getEjbEngineById(er.thisEndBeanEngineId);
        SourceFile srcFile = srcEngine.getBeanEngine().getSourceFile();
        // The transaction is opened before removeEjb3Relationship so that the change to this file
        // is captured as an undoable edit.
        srcFile.beginTransaction();

        SourceFile dstFile = null;
        if (!er.thisEndBeanEngineId.equals(er.thatEndBeanEngineId) && (er.thatEndFieldInfo != null))
        {
          EntityEngine dstEngine =
            (EntityEngine)eme.getEjbEngineById(er.thatEndBeanEngineId);
          dstFile = dstEngine.getBeanEngine().getSourceFile();
          dstFile.beginTransaction();
        }

        srcEngine.removeEjb3Relationship(er);
        // Each relationship adds one or two edits; for example, two relationships that each join
        // two different beans and have fields on both ends add four edits.
        _undoableEdits.add(srcFile.getTransaction().commit());
        if (!er.thisEndBeanEngineId.equals(er.thatEndBeanEngineId) && (er.thatEndFieldInfo != null))
        {
          _undoableEdits.add(dstFile.getTransaction().commit());
        }
      }
    }
    
    saveNonOpenNodes();
    
    return 0;
  }

  /**{@inheritDoc}*/
  public int undo() throws Exception
  {
    if (_undoableEdits.size() > 0)
    {
      try
      {
        // Edits are undone last-first, so that later changes to a file are reverted before earlier
        // ones.
        for(int i = _undoableEdits.size() - 1; i >= 0; i--)
        {
          UndoableEdit undoableEdit = _undoableEdits.get(i);
          undoableEdit.undo();
        }
        
        saveNonOpenNodes();
      }
      catch (CannotUndoException cuex)
      {
        Assert.printStackTrace(cuex);
        // A CannotUndoException prints its stack trace and reports failure through result 1.
        return 1;
      }
    }
    else
    {
      // Undo before any doit has built edits also reports failure.
      return 1;
    }
    return 0;
  }

  /**{@inheritDoc}*/
  public String getName()
  {
    return "Entity Relationship Delete";
  }
}
