/*
 * Builds structure-pane entries for edges on the EJB diagram. The referenced element is either an
 * EJB 3 relationship or a two-element array of end ids. A relationship is labelled "From-To" from
 * its two end beans, with an icon and type chosen by the relationship kind. An id array is
 * labelled as a session facade or an entity inheritance edge. The label helpers store the chosen
 * type and icon in instance fields that createStructureData reads right after, so a helper must
 * run before the StructureData is built.
 */
package oracle.jdeveloper.ejbmodeler.explorer;

import ilog.views.IlvGraphic;

import java.util.StringTokenizer;

import javax.swing.Icon;

import oracle.diagram.dif.DiagramElement;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.modeler.explorer.StructureData;
import oracle.modeler.ref.ElementReference;

public class EjbEdgeStructureDataCreator extends EjbStructureDataCreator {
	
	/**
	 * Written by each label helper and read immediately afterwards; between calls they keep the
	 * values of the last edge computed.
	 */
	String _type = null;
	Icon _icon = null;
	
	public EjbEdgeStructureDataCreator() {
		super();
	}

	public StructureData createStructureData(Context context, ElementReference ref, IlvGraphic graphic, DiagramElement diagramElement) {
		if(context != null){
			Object obj = ref.get(context);
			if(obj != null){
				String label = null;
			// Any non-null object other than a relationship is cast to a String[] of two end ids.
			if(obj instanceof oracle.jdeveloper.ejb.Ejb3RelInfo){
				label = getLabelForRelationship(context, (Ejb3RelInfo)obj);
			}else{
				label = getLabelForInheritanceOrSessionFacade(context, (String[])obj);
			}
				return new StructureData(_icon,label, _type);
			}
		}
		return super.createStructureData(context, ref, graphic, diagramElement);
	}
	
	private String getLabelForRelationship(Context context, Ejb3RelInfo ejb3RelInfo){
		// Matched by suffix, so any relType ending in "OneToOne" picks the one-to-one entry;
		// unmatched kinds fall to the generic edge type with the ICON_BIMM icon.
		if(ejb3RelInfo.relType.endsWith("OneToOne")){
       _type = EjbModelerArb.getString(EjbModelerArb.EXPLORER_EJB_REL_1_1);
       _icon =  EjbModelerArb.getIcon(EjbModelerArb.ICON_UNI11);        
      }
      else if(ejb3RelInfo.relType.endsWith("ManyToOne")){
        _type = EjbModelerArb.getString(EjbModelerArb.EXPLORER_EJB_REL_M_1);
        _icon = EjbModelerArb.getIcon(EjbModelerArb.ICON_UNIM1);
     }
      else if(ejb3RelInfo.relType.endsWith("OneToMany")){
        _type = EjbModelerArb.getString(EjbModelerArb.EXPLORER_EJB_REL_1_M);
        _icon = EjbModelerArb.getIcon(EjbModelerArb.ICON_UNI1M);
      }
      else if(ejb3RelInfo.relType.endsWith("ManyToMany")){
        _type = EjbModelerArb.getString(EjbModelerArb.EXPLORER_EJB_REL_M_M);   
        _icon = EjbModelerArb.getIcon(EjbModelerArb.ICON_UNIMM);
      }else{
      	_type = EjbModelerArb.getString(EjbModelerArb.EXPLORER_EJB_REL_EDGE);     	
      	_icon = EjbModelerArb.getIcon(EjbModelerArb.ICON_BIMM);
      }

      StringBuffer sb = new StringBuffer();
      Project project = context.getProject();
      EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
      EjbEngine from = eme.getEjbEngineById(ejb3RelInfo.thisEndBeanEngineId);
      EjbEngine to = eme.getEjbEngineById(ejb3RelInfo.thatEndBeanEngineId);
      // A missing end engine leaves its side empty, e.g. "Dept-" when the target engine is not
      // found.
      if(from != null){
      	sb.append(from.getEjbName());
      }
      sb.append("-");
      if(to != null){
      	sb.append(to.getEjbName());
      }
      
      return sb.toString();
	}
	
	private String getLabelForInheritanceOrSessionFacade(Context context, String[] endIds){
		StringBuffer sb = new StringBuffer();
		Project project = context.getProject();
		EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
		EjbEngine from = null;
		// Ids with this prefix are not looked up as engines; from stays null, which routes them to
		// the inheritance branch below.
		if (!endIds[0].startsWith("JAVA:JIDC;;")) {
		  from = eme.getEjbEngineById(endIds[0]);
		}
		_icon =  EjbModelerArb.getIcon(EjbModelerArb.ICON_EXTENDS);
		// Type 1 on the source end makes this a session facade edge; otherwise it is labelled
		// entity inheritance, and only type 2 engines contribute a name.
		if(from!=null && (from.getEjbType()==1)){
			_type = EjbModelerArb.getString(EjbModelerArb.EXPLORER_EJB_SESSION_FACADE_EDGE);
			sb.append(from.getEjbName());
	    	sb.append("-");
			EjbEngine to = eme.getEjbEngineById(endIds[1]);
			if(to != null){
				sb.append(to.getEjbName());
			}
		}else{
			_type = EjbModelerArb.getString(EjbModelerArb.EXPLORER_EJB_ENTITY_INHERITANCE_EDGE);
			if(from!=null && from.getEjbType()==2){
				sb.append(from.getEjbName());
			}else if (endIds[0].startsWith("JAVA:JIDC;;")) {
        // the fourth token holds the name
        StringTokenizer strtok = new StringTokenizer(endIds[0], ";;");
        strtok.nextToken();
        strtok.nextToken();
        strtok.nextToken();
	      String ejbName = strtok.nextToken();
	      sb.append(ejbName);
			}
			
			sb.append("-");
			if (!endIds[1].startsWith("JAVA:JIDC;;")) { 
  			EjbEngine to = eme.getEjbEngineById(endIds[1]);
  			if(to != null && to.getEjbType()==2){
  				sb.append(to.getEjbName());
  			}
			} else {
        // StringTokenizer treats each ';' as a delimiter and skips empty tokens, so
        // "JAVA:JIDC;;a;;b;;Name" yields "Name" as the fourth token; fewer than four tokens throws
        // NoSuchElementException.
        StringTokenizer strtok = new StringTokenizer(endIds[1], ";;");
        strtok.nextToken();
        strtok.nextToken();
        strtok.nextToken();
        String ejbName = strtok.nextToken();
        sb.append(ejbName);    
			}
		}
	return sb.toString();
	}
	}
