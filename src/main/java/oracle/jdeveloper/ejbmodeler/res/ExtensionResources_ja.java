/*
 * Supplies Japanese display text for the EJB modeler extension through the standard ResourceBundle
 * mechanism. Each public constant holds a lookup key, and the contents table pairs those keys with
 * Japanese strings. ResourceBundle.getBundle picks this class for a Japanese locale by its _ja
 * suffix, and callers then fetch a string by passing one of the constants to getString.
 * ListResourceBundle calls getContents on the first lookup and builds its key table from the
 * pairs, so the constants and the table rows must stay in step.
 */
package oracle.jdeveloper.ejbmodeler.res;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied here; key lookup, caching and parent-bundle fallback come from
 * ListResourceBundle.
 */
public class ExtensionResources_ja extends ListResourceBundle
{

    /**
     * The three extension keys use the constant's own name as the key text, unlike the dotted keys
     * below. A Japanese string for a key is found only when this text matches the key the caller
     * passes.
     */
    public static final String EXTENSION_NAME = "EXTENSION_NAME";

    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";

    public static final String EXTENSION_DESCRIPTION =
        "EXTENSION_DESCRIPTION";

    /**
     * Lookup compares the quoted key text, not the constant name. Renaming a constant is harmless,
     * but changing its quoted text breaks every bundle row and caller that still uses the old
     * text.
     */
    public static final String EJBMODELER_EJB_DIAGRAM_BASENAME = 
        "ejbmodeler.ejb_diagram.basename";

    public static final String EJBMODELER_EJB_DIAGRAM_NAME = 
        "ejbmodeler.ejb_diagram.name";

    public static final String EJBMODELER_EJB_DIAGRAM_DESCRIPTION = 
        "ejbmodeler.ejb_diagram.description";

    /**
     * The preference keys are one group name and six item names: entities, message-driven beans,
     * session beans, relationship edges, entity inheritance edges and session facade edges.
     */
    public static final String EJBMODELER_EJB_PREFERENCE_GROUP_NAME = 
        "ejbmodeler.ejb_preference_group.name";

    public static final String EJBMODELER_ENTITY_PREFERENCE_ITEM_NAME = 
        "ejbmodeler.entity_preference_item.name";

    public static final String EJBMODELER_MDB_PREFERENCE_ITEM_NAME = 
        "ejbmodeler.mdb_preference_item.name";

    public static final String EJBMODELER_SESSIONBEAN_PREFERENCE_ITEM_NAME = 
        "ejbmodeler.sessionbean_preference_item.name";

    public static final String EJBMODELER_RELATIONSHIP_PREFERENCE_ITEM_NAME = 
        "ejbmodeler.relationship_preference_item.name";

    public static final String EJBMODELER_ENTITYINHERITANCE_PREFERENCE_ITEM_NAME = 
        "ejbmodeler.entityinheritance_preference_item.name";

    public static final String EJBMODELER_SESSIONFACADEEDGE_PREFERENCE_ITEM_NAME = 
        "ejbmodeler.sessionfacadeedge_preference_item.name";

    /**
     * Palette keys come in pairs, as the table values show for each item: a shortLabel holds the
     * item's short name and a longLabel holds a sentence describing it.
     */
    public static final String EJB_PALETTE_ENTITYEJB_SHORTLABEL = 
        "ejb.palette.entityejb.shortLabel";

    public static final String EJB_PALETTE_ENTITYEJB_LONGLABEL = 
        "ejb.palette.entityejb.longLabel";

    /**
     * Mixed-case segments such as MessageDrivenBeanEJB are part of the key, and ResourceBundle
     * keys are case-sensitive, so the text must match exactly.
     */
    public static final String EJB_PALETTE_MESSAGEDRIVENBEANEJB_SHORTLABEL =
        "ejb.palette.MessageDrivenBeanEJB.shortLabel";

    public static final String EJB_PALETTE_MESSAGEDRIVENBEANEJB_LONGLABEL =
        "ejb.palette.MessageDrivenBeanEJB.longLabel";

    public static final String EJB_PALETTE_SESSIONBEANEJB_SHORTLABEL = 
        "ejb.palette.SessionBeanEJB.shortLabel";

    public static final String EJB_PALETTE_SESSIONBEANEJB_LONGLABEL = 
        "ejb.palette.SessionBeanEJB.longLabel";

    /**
     * These relationship edge keys cover one-to-one, one-to-many, many-to-one and many-to-many in
     * the unidirectional form, and their values say one-way.
     */
    public static final String EJB_PALETTE_ONETOONERELATIONSHIPEDGE_SHORTLABEL = 
        "ejb.palette.OneToOneRelationshipEdge.shortLabel";

    public static final String EJB_PALETTE_ONETOONERELATIONSHIPEDGE_LONGLABEL = 
        "ejb.palette.OneToOneRelationshipEdge.longLabel";

    public static final String EJB_PALETTE_ONETOMANYRELATIONSHIPEDGE_SHORTLABEL =
        "ejb.palette.OneToManyRelationshipEdge.shortLabel";

    public static final String EJB_PALETTE_ONETOMANYRELATIONSHIPEDGE_LONGLABEL =
        "ejb.palette.OneToManyRelationshipEdge.longLabel";

    public static final String
        EJB_PALETTE_MANYTOONERELATIONSHIPEDGE_SHORTLABEL = 
            "ejb.palette.ManyToOneRelationshipEdge.shortLabel";

    public static final String EJB_PALETTE_MANYTOONERELATIONSHIPEDGE_LONGLABEL
        = "ejb.palette.ManyToOneRelationshipEdge.longLabel";

    public static final String
        EJB_PALETTE_MANYTOMANYRELATIONSHIPEDGE_SHORTLABEL = 
            "ejb.palette.ManyToManyRelationshipEdge.shortLabel";

    public static final String EJB_PALETTE_MANYTOMANYRELATIONSHIPEDGE_LONGLABEL
        = "ejb.palette.ManyToManyRelationshipEdge.longLabel";

    /**
     * These are the Bidi keys for one-to-one, many-to-one and many-to-many; their values say
     * two-way where the unidirectional ones say one-way.
     */
    public static final String 
        EJB_PALETTE_ONETOONEBIDIRELATIONSHIPEDGE_SHORTLABEL = 
            "ejb.palette.OneToOneBidiRelationshipEdge.shortLabel";

    public static final String 
        EJB_PALETTE_ONETOONEBIDIRELATIONSHIPEDGE_LONGLABEL = 
            "ejb.palette.OneToOneBidiRelationshipEdge.longLabel";

    public static final String 
        EJB_PALETTE_MANYTOONEBIDIRELATIONSHIPEDGE_SHORTLABEL = 
            "ejb.palette.ManyToOneBidiRelationshipEdge.shortLabel";

    public static final String 
        EJB_PALETTE_MANYTOONEBIDIRELATIONSHIPEDGE_LONGLABEL = 
            "ejb.palette.ManyToOneBidiRelationshipEdge.longLabel";

    public static final String 
        EJB_PALETTE_MANYTOMANYBIDIRELATIONSHIPEDGE_SHORTLABEL = 
            "ejb.palette.ManyToManyBidiRelationshipEdge.shortLabel";

    public static final String 
        EJB_PALETTE_MANYTOMANYBIDIRELATIONSHIPEDGE_LONGLABEL = 
            "ejb.palette.ManyToManyBidiRelationshipEdge.longLabel";

    /**
     * The Japanese text of this short label is the same as the session facade preference item
     * name.
     */
    public static final String EJB_PALETTE_SESSIONFACADEEDGE_SHORTLABEL = 
        "ejb.palette.SessionFacadeEdge.shortLabel";

    public static final String EJB_PALETTE_SESSIONFACADEEDGE_LONGLABEL =
        "ejb.palette.SessionFacadeEdge.longLabel";

    public static final String EJB_PALETTE_ENTITYINHERITANCEEDGE_SHORTLABEL = 
        "ejb.palette.EntityInheritanceEdge.shortLabel";

    public static final String EJB_PALETTE_ENTITYINHERITANCEEDGE_LONGLABEL = 
        "ejb.palette.EntityInheritanceEdge.longLabel";

    /**
     * The generic diagram items (group, note, link and attachment) follow the same shortLabel and
     * longLabel pairing as the bean and edge items.
     */
    public static final String EJB_PALETTE_GROUP_SHORTLABEL = 
        "ejb.palette.group.shortLabel";

    public static final String EJB_PALETTE_GROUP_LONGLABEL = 
        "ejb.palette.group.longLabel";

    public static final String EJB_PALETTE_NOTE_SHORTLABEL = 
        "ejb.palette.note.shortLabel";

    public static final String EJB_PALETTE_NOTE_LONGLABEL =
        "ejb.palette.note.longLabel";

    public static final String EJB_PALETTE_URLLINK_SHORTLABEL =
        "ejb.palette.urllink.shortLabel";

    public static final String EJB_PALETTE_URLLINK_LONGLABEL = 
        "ejb.palette.urllink.longLabel";

    public static final String EJB_PALETTE_ATTACHMENT_SHORTLABEL = 
        "ejb.palette.attachment.shortLabel";

    public static final String EJB_PALETTE_ATTACHMENT_LONGLABEL =
        "ejb.palette.attachment.longLabel";

    /**
     * Each row is a two-element key and value pair, and ListResourceBundle rejects a null key or
     * value with NullPointerException when it builds its table. Row order has no effect on lookup,
     * and the comment lines only group rows for reading. The same text may appear under several
     * keys, as the entity and session bean long labels do. A key with no row here is looked up in
     * the parent bundle, if getBundle set one; otherwise getString throws
     * MissingResourceException.
     */
    static final Object [] [] contents = 
    {
        { EXTENSION_NAME, "EJBモデラー" },
        { EXTENSION_OWNER, "Oracle" },
        { EXTENSION_DESCRIPTION, "JDeveloper用EJBモデラー" },
        { EJBMODELER_EJB_DIAGRAM_BASENAME, "EJB Diagram" },
        { EJBMODELER_EJB_DIAGRAM_NAME, "EJBダイアグラム(JPA/EJB 3.0)" },
        { EJBMODELER_EJB_DIAGRAM_DESCRIPTION, "「EJBダイアグラムの作成」ダイアログを開いて、新規ダイアグラムの名前とパッケージを定義します。EJBダイアグラムを使用して、セッションBean、メッセージドリブンBean、エンティティ、およびそれらの関係を視覚的に作成、インスペクトまたは更新します。" },
        { EJBMODELER_EJB_PREFERENCE_GROUP_NAME, "EJB" },
        { EJBMODELER_ENTITY_PREFERENCE_ITEM_NAME, "エンティティ" },
        { EJBMODELER_MDB_PREFERENCE_ITEM_NAME, "メッセージドリブンBean" },
        { EJBMODELER_SESSIONBEAN_PREFERENCE_ITEM_NAME, "セッションBean" },
        { EJBMODELER_RELATIONSHIP_PREFERENCE_ITEM_NAME, "関係エッジ" },
        { EJBMODELER_ENTITYINHERITANCE_PREFERENCE_ITEM_NAME,
          "エンティティ継承エッジ" },
        { EJBMODELER_SESSIONFACADEEDGE_PREFERENCE_ITEM_NAME,
          "セッション・ファサード・エッジ" },
        // Beans
        { EJB_PALETTE_ENTITYEJB_SHORTLABEL, "エンティティ" },
        { EJB_PALETTE_ENTITYEJB_LONGLABEL,
          "クライアントのかわりにデータベースへのアクセスなどの操作を実行します" },
        { EJB_PALETTE_MESSAGEDRIVENBEANEJB_SHORTLABEL,
          "メッセージドリブンBean" },
        { EJB_PALETTE_MESSAGEDRIVENBEANEJB_LONGLABEL,
          "メッセージ・サービスのターゲットです" },
        { EJB_PALETTE_SESSIONBEANEJB_SHORTLABEL,
          "セッションBean" },
        { EJB_PALETTE_SESSIONBEANEJB_LONGLABEL,
          "クライアントのかわりにデータベースへのアクセスなどの操作を実行します" },
        // Edges
        { EJB_PALETTE_ONETOONERELATIONSHIPEDGE_SHORTLABEL, "一方向の1対1関係" },
        { EJB_PALETTE_ONETOONERELATIONSHIPEDGE_LONGLABEL,
          "2つのエンティティ間に一方向の1対1関係を定義します" },
        { EJB_PALETTE_ONETOMANYRELATIONSHIPEDGE_SHORTLABEL, 
          "一方向の1対*関係" },
        { EJB_PALETTE_ONETOMANYRELATIONSHIPEDGE_LONGLABEL,
          "2つのエンティティ間に一方向の1対*関係を定義します" },
        { EJB_PALETTE_MANYTOONERELATIONSHIPEDGE_SHORTLABEL, "一方向の*対1関係"
        },
        { EJB_PALETTE_MANYTOONERELATIONSHIPEDGE_LONGLABEL,
          "2つのエンティティ間に一方向の*対1関係を定義します" },
        { EJB_PALETTE_MANYTOMANYRELATIONSHIPEDGE_SHORTLABEL, "一方向の*対*関係"
        },
        { EJB_PALETTE_MANYTOMANYRELATIONSHIPEDGE_LONGLABEL,
          "2つのエンティティ間に一方向の*対*関係を定義します" },
        { EJB_PALETTE_ONETOONEBIDIRELATIONSHIPEDGE_SHORTLABEL,
          "双方向の1対1関係" },
        { EJB_PALETTE_ONETOONEBIDIRELATIONSHIPEDGE_LONGLABEL,
          "2つのエンティティ間に双方向の1対1関係を定義します" },
        { EJB_PALETTE_MANYTOONEBIDIRELATIONSHIPEDGE_SHORTLABEL, 
          "双方向の*対1関係" },
        { EJB_PALETTE_MANYTOONEBIDIRELATIONSHIPEDGE_LONGLABEL,
          "2つのエンティティ間に双方向の*対1関係を定義します" },
        { EJB_PALETTE_MANYTOMANYBIDIRELATIONSHIPEDGE_SHORTLABEL,
          "双方向の*対*関係" },
        { EJB_PALETTE_MANYTOMANYBIDIRELATIONSHIPEDGE_LONGLABEL,
          "2つのエンティティ間に双方向の*対*関係を定義します" },
        { EJB_PALETTE_SESSIONFACADEEDGE_SHORTLABEL, 
          "セッション・ファサード・エッジ" },
        { EJB_PALETTE_SESSIONFACADEEDGE_LONGLABEL,
          "セッションBeanがファサードとなるエンティティに対するエッジを定義します" },
        { EJB_PALETTE_ENTITYINHERITANCEEDGE_SHORTLABEL, 
          "エンティティ継承エッジ" },
        { EJB_PALETTE_ENTITYINHERITANCEEDGE_LONGLABEL,
          "2つのエンティティ間または1つのエンティティおよびクラス間の継承関係を定義します" },
        // Generic palette items
        { EJB_PALETTE_GROUP_SHORTLABEL, "グループ" },
        { EJB_PALETTE_GROUP_LONGLABEL, 
          "コンテナ内の他の要素をグループ化します" },
        { EJB_PALETTE_NOTE_SHORTLABEL, "ノート" },
        { EJB_PALETTE_NOTE_LONGLABEL, 
          "ダイアグラムに注釈を付けます"},
        { EJB_PALETTE_URLLINK_SHORTLABEL, "リンク" },
        { EJB_PALETTE_URLLINK_LONGLABEL, 
          "別のダイアグラムまたはURLにリンクします" },
        { EJB_PALETTE_ATTACHMENT_SHORTLABEL, "添付" },
        { EJB_PALETTE_ATTACHMENT_LONGLABEL, "ノートを他の要素に添付します" }
    };

    /**
     * Returns the static table itself rather than a copy. ListResourceBundle calls this once, on
     * the first lookup, and serves later lookups from the table it built, so changing the array
     * afterwards does not change what lookups return.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
