// Stand-in for the host IDE: the mappings plugin of the persistence addin.
package oracle.toplink.workbench.mappingsplugin;

import oracle.toplink.workbench.framework.context.WorkbenchContext;

public class MappingsPlugin
{
  /** A context like the given one, set up for JPA. */
  public WorkbenchContext wrapForJPA(WorkbenchContext context)
  {
    return context.isForJPA() ? context : new WorkbenchContext(true);
  }
}
