/*
 * Supplies a fixed table of 68 localized values for the EJB modeler, each reached through an int
 * constant that equals its position in the contents array. The constants 0 to 67 name the entries,
 * getContents hands back the static array, and the class holds no other state. The table mixes
 * display texts, eleven image paths and message patterns with numbered {0}/{1} placeholders.
 * Lookups are positional, so inserting, removing or reordering an entry without renumbering every
 * later constant shifts each following value to the wrong key.
 */
package oracle.jdeveloper.ejbmodeler.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final, so the table cannot be changed by subclassing; the only override is getContents. The
 * index constants are public static final ints, which Java inlines into callers at compile time,
 * so a renumbering reaches other classes only after they are recompiled.
 */
public final class EjbModelerArb_ja extends ArrayResourceBundle {
    /**
     * Indices 0 to 2 hold the labels for the three bean kinds; each constant must equal the
     * zero-based position of its string in contents, e.g. SESSION_BEAN = 1 selects the second
     * element.
     */
    public static final int ENTITY = 0;
    public static final int SESSION_BEAN = 1;
    public static final int MESSAGE_DRIVEN_BEAN = 2;
    /**
     * Indices 3 to 13 are relative image paths rather than text, in the same order as the ICON
     * constants: ICON_EJBENTITY = 3 maps to images/ejbEntity.png and ICON_BIMM = 13 to
     * images/BiMM.png.
     */
    public static final int ICON_EJBENTITY = 3;
    public static final int ICON_EJBMESSAGE = 4;
    public static final int ICON_EJBSESSION = 5;
    public static final int ICON_EXTENDS = 6;
    /**
     * EJB_MODELER (14) and EJB_MODELER_MESSAGE_DIALOG_HEADER (21) hold identical strings; they are
     * still two entries, so editing one does not change the other.
     */
    public static final int ICON_UNI11 = 7;
    public static final int ICON_UNI1M = 8;
    public static final int ICON_UNIM1 = 9;
    public static final int ICON_UNIMM = 10;
    /**
     * CARDINALITY, DIRECTIONALITY and, at 30, ASSOCIATE_DIAGRAM_PU_PERSISTENCE_UNIT_LABEL end in a
     * parenthesised ampersand and letter plus a colon, as (&A):, (&D): and (&U):; no other entry
     * carries such a suffix, so keep it intact when editing these three texts.
     */
    public static final int ICON_BI11 = 11;
    public static final int ICON_BI1M = 12;
    public static final int ICON_BIMM = 13;
    public static final int EJB_MODELER = 14;
    /**
     * The value at index 22 ends in a trailing space inside the literal; trimming it changes the
     * string returned for this key.
     */
    public static final int EJB_MODELER_DELETE_EDGE = 15;
    public static final int EJB_ADD_TO_DIAGRAM = 16;
    public static final int EJB_CREATE_AS = 17;
    public static final int CARDINALITY = 18;
    public static final int DIRECTIONALITY = 19;
    public static final int EJB_MODELER_DROP_HANDLER_NAME =
        20;
    public static final int EJB_MODELER_MESSAGE_DIALOG_HEADER =
        21;
    /**
     * Entries 31, 32, 33, 34, 35, 44, 45, 51, 52 and 66 contain numbered placeholders; 31, 34, 35,
     * 44 and 66 use both {0} and {1}, the rest only {0}, so a caller that fills them must supply
     * that many arguments.
     */
    public static final int EDIT_RELATIONSHIP_CONFIRMATION_TITLE =
        22;
    public static final int EDIT_RELATIONSHIP_ERR_TITLE =
        23;
    public static final int EDIT_RELATIONSHIP_ERR_MESSAGE1 =
        24;
    /**
     * Indices 37 to 46 belong to the entity-inheritance edge errors and commands; 44
     * (ENTINHEDGE_DELETE_DETAILED_CMD) takes two arguments, {0} then {1} in that order, and 45
     * takes one.
     */
    public static final int EDIT_RELATIONSHIP_ERR_MESSAGE2 =
        25;
    public static final int EDIT_RELATIONSHIP_CONFIRMATION_MESSAGE =
        26;
    public static final int ENTITY_REL_REPARENTING_CMD =
        27;
    public static final int ASSOCIATE_DIAGRAM_PU_DIALOG_TITLE =
        28;
    public static final int ASSOCIATE_DIAGRAM_PU_DIALOG_DESC =
        29;
    /**
     * Title and message at 47 and 48 form a pair for the duplicate session-facade case; neither
     * has placeholders.
     */
    public static final int ASSOCIATE_DIAGRAM_PU_PERSISTENCE_UNIT_LABEL =
        30;
    /**
     * The online and offline drop-failure messages come in pairs: 49 and 50 have no placeholder,
     * while 51 and 52 each insert one value at {0}.
     */
    public static final int ASSOCIATE_DIAGRAM_PU_ASSOCIATED_INFO =
        31;
    public static final int ASSOCIATE_DIAGRAM_PU_NOTE =
        32;
    /**
     * 53 is the drop-failure title and 54 the progress-watcher title; neither has placeholders.
     */
    public static final int ASSOCIATE_DIAGRAM_PU_NOT_ASSOCIATED_INFO =
        33;
    /**
     * Indices 55 to 57 are three stereotype labels for edges, followed at 58 to 64 by seven
     * explorer labels.
     */
    public static final int ASSOCIATE_DIAGRAM_PU_ENTITY_ERROR =
        34;
    public static final int ASSOCIATE_DIAGRAM_PU_SESSION_FACADE_ERROR =
        35;
    public static final int ASSOCIATE_DIAGRAM_PU_UNRESOLVED =
        36;
    public static final int EJB_MODELER_ENTINH_CREATEERR_TITLE =
        37;
    public static final int EJB_MODELER_INHPAN_EXTROOT =
        38;
    /**
     * 65 to 67 are the session-facade edge command texts; 66 takes {0} and {1} in that order,
     * matching the layout of the inheritance-edge text at 44.
     */
    public static final int EJB_MODELER_INHEDGE_ALREADYEXISTS =
        39;
    /**
     * 67 is the last index; contents has exactly 68 elements, so a new key needs the value 68 and
     * a value appended at the end of the array.
     */
    public static final int EJB_MODELER_INHEDGE_ALREADYEXISTS2 =
        40;
    public static final int EJB_MODELER_INHEDGE_REV_NOTALLOWED =
        41;
    public static final int ENTINHEDGE_REPARENTING_CMD =
        42;
    public static final int ENTINHEDGE_DELETE_CMD = 43;
    public static final int ENTINHEDGE_DELETE_DETAILED_CMD =
        44;
    public static final int ENTINHEDGE_DELETE_FAILED_MESSAGE =
        45;
    public static final int ENTINHEDGE_DELETE_FAILED_TITLE =
        46;
    public static final int SESSION_FACADE_EXISTS_TITLE =
        47;
    public static final int SESSION_FACADE_EXISTS_MESSAGE =
        48;
    public static final int ONLINEDROPHANDLER_FAILED_MESSAGE =
        49;
    public static final int OFFLINEDROPHANDLER_FAILED_MESSAGE =
        50;
    public static final int ONLINEDROPHANDLER_FAILED_MESSAGE2 =
        51;
    public static final int OFFLINEDROPHANDLER_FAILED_MESSAGE2 =
        52;
    public static final int DROPHANDLER_FAILED_TITLE = 53;
    public static final int DROPHANDLER_PROGRESS_WATCHER_TITLE =
        54;
    public static final int STEREOTYPE_EDGE_SESSION_FACADE =
        55;
    public static final int STEREOTYPE_EDGE_ENTITY_INHERITANCE =
        56;
    public static final int STEREOTYPE_EDGE_EJB_RELATIONSHIP =
        57;
    public static final int EXPLORER_EJB_REL_EDGE = 58;
    public static final int EXPLORER_EJB_REL_1_1 = 59;
    public static final int EXPLORER_EJB_REL_M_1 = 60;
    public static final int EXPLORER_EJB_REL_1_M = 61;
    public static final int EXPLORER_EJB_REL_M_M = 62;
    public static final int EXPLORER_EJB_SESSION_FACADE_EDGE =
        63;
    public static final int EXPLORER_EJB_ENTITY_INHERITANCE_EDGE =
        64;
    public static final int SESSION_FACADE_DELETE_CMD =
        65;
    public static final int SESSION_FACADE_DETAILED_CMD =
        66;
    public static final int SESSION_FACADE_REPARENTING_CMD =
        67;

    /**
     * Does nothing; every value lives in the static contents array, built once when the class is
     * initialised and shared by all instances.
     */
    public EjbModelerArb_ja() {
    }

    /**
     * Returns the static array itself rather than a copy, so a caller that writes into the
     * returned array alters the value seen for that index by every instance.
     */
    protected Object[] getContents() {
        return contents;
    }

    /**
     * Element order here is the contract with the constants above. Each literal uses Unicode
     * escapes except the image paths and a few ASCII fragments. Several adjacent elements share
     * one source line, so count elements, not lines, when locating an index.
     */
    private static final Object[] contents =
    {
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3", "\u30bb\u30c3\u30b7\u30e7\u30f3Bean",
        "\u30e1\u30c3\u30bb\u30fc\u30b8\u30c9\u30ea\u30d6\u30f3Bean",
        "images/ejbEntity.png", "images/ejbMessage.png",
        "images/ejbSession.png", "images/extends.png", "images/uni11.png",
        "images/uni1M.png", "images/uniM1.png", "images/uniMM.png",
        "images/Bi11.png", "images/Bi1M.png", "images/BiMM.png", "EJB\u30e2\u30c7\u30e9\u30fc",
        "\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u304b\u3089\u306e\u7d99\u627f\u30a8\u30c3\u30b8\u3068\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9\u30fb\u30a8\u30c3\u30b8\u306e\u524a\u9664\u306f\u8a31\u53ef\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002",
        "EJB\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8", "EJB 3.0\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3",
        "\u30ab\u30fc\u30c7\u30a3\u30ca\u30ea\u30c6\u30a3(&A):", "\u65b9\u5411\u6027(&D):",
        "EJB 3.0\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3/Bean", "EJB\u30e2\u30c7\u30e9\u30fc",
        "\u95a2\u9023\u306e\u7de8\u96c6 ", "\u95a2\u9023\u7de8\u96c6\u30a8\u30e9\u30fc",
        "\u30bd\u30fc\u30b9\u30fb\u30d5\u30a3\u30fc\u30eb\u30c9\u306fnull\u306b\u3067\u304d\u307e\u305b\u3093",
        "\u53cc\u65b9\u5411\u95a2\u9023\u3067\u306f\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30d5\u30a3\u30fc\u30eb\u30c9\u3092null\u306b\u3067\u304d\u307e\u305b\u3093",
        "\u30bd\u30fc\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u5909\u66f4\u3055\u308c\u308b\u3053\u3068\u306b\u306a\u308a\u307e\u3059\u3002\u5b9f\u884c\u3057\u307e\u3059\u304b\u3002",
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u95a2\u9023\u306e\u89aa\u5909\u66f4",
        "\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306e\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8\u3078\u306e\u95a2\u9023\u4ed8\u3051",
        "\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u308b\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8\u3092\u9078\u629e\u3057\u307e\u3059",
        "\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8(&U):",
        "EJB\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0{0}\u306f\u73fe\u5728\u3001\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8{1}\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u3066\u3044\u307e\u3059",
        "\u3053\u306e\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306f\u3001\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8{0}\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u3066\u3044\u307e\u3059",
        "EJB\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0{0}\u306f\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u3066\u3044\u307e\u305b\u3093",
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306f\u3001\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0{1}\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8{0}\u306b\u5c5e\u3057\u3066\u3044\u307e\u305b\u3093",
        "\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9\u306f\u3001\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0{1}\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8{0}\u306b\u5c5e\u3055\u306a\u3044\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306b\u57fa\u3065\u3044\u3066\u3044\u307e\u3059",
        "\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8\u306e\u53c2\u7167\u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093",
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u7d99\u627f\u30a8\u30c3\u30b8\u4f5c\u6210\u30a8\u30e9\u30fc",
        "\u95a2\u9023\u5148\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306f\u307e\u3060\u7d99\u627f\u968e\u5c64\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u305b\u3093\u3002\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u7d99\u627f\u968e\u5c64\u306b\u5b58\u5728\u3059\u308b\u975e\u30eb\u30fc\u30c8\u30fb\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306f\u3001\u76f4\u63a5\u7684\u307e\u305f\u306f\u9593\u63a5\u7684\u306b\u30eb\u30fc\u30c8\u30fb\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u30fb\u30af\u30e9\u30b9\u3092\u62e1\u5f35\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059",
        "\u3053\u306e\u30a8\u30c3\u30b8\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059",
        "\u95a2\u9023\u5143\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306f\u3059\u3067\u306b\u5225\u306e\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u307e\u305f\u306f\u30af\u30e9\u30b9\u3092\u62e1\u5f35\u3057\u3066\u3044\u307e\u3059\u3002\u5909\u66f4\u3057\u307e\u3059\u304b\u3002",
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u7d99\u627f\u30a8\u30c3\u30b8\u306e\u65b9\u5411\u3092\u9006\u306b\u3059\u308b\u3053\u3068\u306f\u8a31\u53ef\u3055\u308c\u3066\u3044\u307e\u305b\u3093",
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u7d99\u627f\u306e\u89aa\u5909\u66f4",
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u7d99\u627f\u30a8\u30c3\u30b8\u524a\u9664",
        "{0}\u304b\u3089{1}\u3078\u306e\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u7d99\u627f\u30a8\u30c3\u30b8",
        "\u30b5\u30d6\u30af\u30e9\u30b9\u30fb\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u304c\u968e\u5c64\u5185\u306e\u5225\u306e\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306b\u3088\u3063\u3066\u62e1\u5f35\u3055\u308c\u3066\u3044\u308b\u305f\u3081\u3001{0}\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093",
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u7d99\u627f\u30a8\u30c3\u30b8\u306e\u524a\u9664\u306b\u5931\u6557\u3057\u307e\u3057\u305f",
        "\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9\u30fb\u30a8\u30c3\u30b8\u304c\u5b58\u5728\u3057\u307e\u3059",
        "\u3053\u306e\u30bb\u30c3\u30b7\u30e7\u30f3Bean\u3068\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3Bean\u306e\u9593\u306b\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9\u304c\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059",
        "\u3053\u306e\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8\u306f\u3001\u30aa\u30f3\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u306b\u30de\u30c3\u30d7\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002",
        "\u3053\u306e\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8\u306f\u3001\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u306b\u30de\u30c3\u30d7\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002",
        "\u3053\u306e\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8\u306f\u3001\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a{0}\u306b\u30de\u30c3\u30d7\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u4ed6\u306e\u63a5\u7d9a\u304b\u3089\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30c9\u30ed\u30c3\u30d7\u3067\u304d\u307e\u305b\u3093\u3002",
        "\u3053\u306e\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u6c38\u7d9a\u6027\u30e6\u30cb\u30c3\u30c8\u306f\u3001\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a{0}\u306b\u30de\u30c3\u30d7\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u4ed6\u306e\u63a5\u7d9a\u304b\u3089\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30c9\u30ed\u30c3\u30d7\u3067\u304d\u307e\u305b\u3093\u3002",
        "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30c9\u30ed\u30c3\u30d7\u306b\u5931\u6557\u3057\u307e\u3057\u305f",
        "3.0\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306e\u4f5c\u6210\u4e2d", "\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9",
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u7d99\u627f", "EJB\u95a2\u9023", "EJB\u95a2\u9023\u30a8\u30c3\u30b8",
        "1\u5bfe1 EJB\u95a2\u9023", "\u591a\u5bfe1 EJB\u95a2\u9023", "1\u5bfe\u591aEJB\u95a2\u9023",
        "\u591a\u5bfe\u591aEJB\u95a2\u9023", "\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9\u30fb\u30a8\u30c3\u30b8",
        "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u7d99\u627f\u30a8\u30c3\u30b8", "\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9\u30fb\u30a8\u30c3\u30b8\u524a\u9664",
        "{0}\u304b\u3089{1}\u3078\u306e\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9\u30fb\u30a8\u30c3\u30b8",
        "\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9\u30fb\u30a8\u30c3\u30b8\u306e\u89aa\u5909\u66f4"
    };
}
