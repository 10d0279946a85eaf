/*
 * Groups fixed int identifiers into nested holder classes, one per kind, plus StyleableAttrs,
 * which bundles some of those identifiers into arrays with a position constant for each entry.
 * Nothing here runs: every field is static final and every constructor is private, so callers only
 * read the values. The plain int fields are compile-time constants, so Java copies their values
 * into each class that reads them, and a changed value reaches those classes only once they are
 * recompiled. Values rise in declaration order inside each holder, and the holders' value ranges
 * do not overlap, so no value repeats among the holder constants.
 */
package app.res.ids;

public final class ResourceIds {

  /**
   * The private constructor keeps the outer class from being created; it serves only as a
   * namespace for the nested holders.
   */
  private ResourceIds() {
  }

  /**
   * Twenty-two identifiers from 2130903084 to 2130903350; many reappear as literal entries of the
   * StyleableAttrs arrays, so changing one here does not change those arrays.
   */
  public static final class AttrIds {

    /**
     * Its value is also entry 2 of ATTRS_3, so ATTRS_3[ATTRS_3_2] equals this constant.
     */
    public static final int ID_7F03002C = 2130903084;

    /**
     * This and the next four constants equal entries 3 to 7 of ATTRS_12, in the same order.
     */
    public static final int ID_7F03008B = 2130903179;

    public static final int ID_7F03008C = 2130903180;

    public static final int ID_7F03008D = 2130903181;

    public static final int ID_7F03008E = 2130903182;

    public static final int ID_7F03008F = 2130903183;

    /**
     * Used as entry 5 of ATTRS_10; entries 6 to 8 there equal ID_7F03009A to ID_7F03009C.
     */
    public static final int ID_7F030091 = 2130903185;

    /**
     * This and the next five constants equal entries 0 to 5 of ATTRS_7, in the same order.
     */
    public static final int ID_7F030093 = 2130903187;

    public static final int ID_7F030094 = 2130903188;

    public static final int ID_7F030095 = 2130903189;

    public static final int ID_7F030096 = 2130903190;

    public static final int ID_7F030097 = 2130903191;

    public static final int ID_7F030098 = 2130903192;

    public static final int ID_7F03009A = 2130903194;

    public static final int ID_7F03009B = 2130903195;

    public static final int ID_7F03009C = 2130903196;

    public static final int ID_7F0300B5 = 2130903221;

    public static final int ID_7F0300EC = 2130903276;

    public static final int ID_7F0300ED = 2130903277;

    public static final int ID_7F0300FA = 2130903290;

    public static final int ID_7F030100 = 2130903296;

    public static final int ID_7F030136 = 2130903350;

    private AttrIds() {
    }
  }

  /**
   * Four identifiers; the first two are adjacent values and the last two differ by two.
   */
  public static final class ColorIds {

    public static final int ID_7F0500B0 = 2131034288;

    public static final int ID_7F0500B1 = 2131034289;

    public static final int ID_7F0500D2 = 2131034322;

    public static final int ID_7F0500D4 = 2131034324;

    private ColorIds() {
    }
  }

  /**
   * Twenty-eight identifiers; from ID_7F060066 through ID_7F060077 they form an unbroken run of
   * eighteen consecutive values, 2131099750 to 2131099767.
   */
  public static final class StringIds {

    public static final int ID_7F060053 = 2131099731;

    public static final int ID_7F060054 = 2131099732;

    public static final int ID_7F060055 = 2131099733;

    public static final int ID_7F060056 = 2131099734;

    public static final int ID_7F060057 = 2131099735;

    public static final int ID_7F060058 = 2131099736;

    public static final int ID_7F060059 = 2131099737;

    public static final int ID_7F06005C = 2131099740;

    public static final int ID_7F06005D = 2131099741;

    public static final int ID_7F06005E = 2131099742;

    public static final int ID_7F060066 = 2131099750;

    public static final int ID_7F060067 = 2131099751;

    public static final int ID_7F060068 = 2131099752;

    public static final int ID_7F060069 = 2131099753;

    public static final int ID_7F06006A = 2131099754;

    public static final int ID_7F06006B = 2131099755;

    public static final int ID_7F06006C = 2131099756;

    public static final int ID_7F06006D = 2131099757;

    public static final int ID_7F06006E = 2131099758;

    public static final int ID_7F06006F = 2131099759;

    public static final int ID_7F060070 = 2131099760;

    public static final int ID_7F060071 = 2131099761;

    public static final int ID_7F060072 = 2131099762;

    public static final int ID_7F060073 = 2131099763;

    public static final int ID_7F060074 = 2131099764;

    public static final int ID_7F060075 = 2131099765;

    public static final int ID_7F060076 = 2131099766;

    public static final int ID_7F060077 = 2131099767;

    private StringIds() {
    }
  }

  /**
   * Twelve consecutive identifiers, 2131165550 through 2131165561, with no gaps.
   */
  public static final class DimenIds {

    public static final int ID_7F07016E = 2131165550;

    public static final int ID_7F07016F = 2131165551;

    public static final int ID_7F070170 = 2131165552;

    public static final int ID_7F070171 = 2131165553;

    public static final int ID_7F070172 = 2131165554;

    public static final int ID_7F070173 = 2131165555;

    public static final int ID_7F070174 = 2131165556;

    public static final int ID_7F070175 = 2131165557;

    public static final int ID_7F070176 = 2131165558;

    public static final int ID_7F070177 = 2131165559;

    public static final int ID_7F070178 = 2131165560;

    public static final int ID_7F070179 = 2131165561;

    private DimenIds() {
    }
  }

  /**
   * Sixty-eight identifiers; the first thirty-three, 2131230726 to 2131230758, are consecutive,
   * and the rest are scattered up to 2131231783, just below the two values in
   * DrawableIds.DrawableAliases.
   */
  public static final class ImageIds {

    public static final int ID_7F080006 = 2131230726;

    public static final int ID_7F080007 = 2131230727;

    public static final int ID_7F080008 = 2131230728;

    public static final int ID_7F080009 = 2131230729;

    public static final int ID_7F08000A = 2131230730;

    public static final int ID_7F08000B = 2131230731;

    public static final int ID_7F08000C = 2131230732;

    public static final int ID_7F08000D = 2131230733;

    public static final int ID_7F08000E = 2131230734;

    public static final int ID_7F08000F = 2131230735;

    public static final int ID_7F080010 = 2131230736;

    public static final int ID_7F080011 = 2131230737;

    public static final int ID_7F080012 = 2131230738;

    public static final int ID_7F080013 = 2131230739;

    public static final int ID_7F080014 = 2131230740;

    public static final int ID_7F080015 = 2131230741;

    public static final int ID_7F080016 = 2131230742;

    public static final int ID_7F080017 = 2131230743;

    public static final int ID_7F080018 = 2131230744;

    public static final int ID_7F080019 = 2131230745;

    public static final int ID_7F08001A = 2131230746;

    public static final int ID_7F08001B = 2131230747;

    public static final int ID_7F08001C = 2131230748;

    public static final int ID_7F08001D = 2131230749;

    public static final int ID_7F08001E = 2131230750;

    public static final int ID_7F08001F = 2131230751;

    public static final int ID_7F080020 = 2131230752;

    public static final int ID_7F080021 = 2131230753;

    public static final int ID_7F080022 = 2131230754;

    public static final int ID_7F080023 = 2131230755;

    public static final int ID_7F080024 = 2131230756;

    public static final int ID_7F080025 = 2131230757;

    public static final int ID_7F080026 = 2131230758;

    public static final int ID_7F08002F = 2131230767;

    public static final int ID_7F080031 = 2131230769;

    public static final int ID_7F080032 = 2131230770;

    public static final int ID_7F080038 = 2131230776;

    public static final int ID_7F080039 = 2131230777;

    public static final int ID_7F080041 = 2131230785;

    public static final int ID_7F080044 = 2131230788;

    public static final int ID_7F08005D = 2131230813;

    public static final int ID_7F080068 = 2131230824;

    public static final int ID_7F080075 = 2131230837;

    public static final int ID_7F080385 = 2131231621;

    public static final int ID_7F080386 = 2131231622;

    public static final int ID_7F080390 = 2131231632;

    public static final int ID_7F080391 = 2131231633;

    public static final int ID_7F080392 = 2131231634;

    public static final int ID_7F0803A0 = 2131231648;

    public static final int ID_7F0803A1 = 2131231649;

    public static final int ID_7F0803B0 = 2131231664;

    public static final int ID_7F0803B1 = 2131231665;

    public static final int ID_7F0803B2 = 2131231666;

    public static final int ID_7F0803B3 = 2131231667;

    public static final int ID_7F0803D2 = 2131231698;

    public static final int ID_7F0803D3 = 2131231699;

    public static final int ID_7F0803F6 = 2131231734;

    public static final int ID_7F0803F7 = 2131231735;

    public static final int ID_7F0803F8 = 2131231736;

    public static final int ID_7F0803F9 = 2131231737;

    public static final int ID_7F0803FD = 2131231741;

    public static final int ID_7F0803FF = 2131231743;

    public static final int ID_7F080400 = 2131231744;

    public static final int ID_7F080401 = 2131231745;

    public static final int ID_7F080404 = 2131231748;

    public static final int ID_7F080406 = 2131231750;

    public static final int ID_7F080426 = 2131231782;

    public static final int ID_7F080427 = 2131231783;

    private ImageIds() {
    }
  }

  public static final class IntegerIds {

    public static final int ID_7F090005 = 2131296261;

    private IntegerIds() {
    }
  }

  /**
   * Seven identifiers: one lone value followed by three adjacent pairs.
   */
  public static final class LayoutIds {

    public static final int ID_7F0B0025 = 2131427365;

    public static final int ID_7F0B00BC = 2131427516;

    public static final int ID_7F0B00BD = 2131427517;

    public static final int ID_7F0B00C4 = 2131427524;

    public static final int ID_7F0B00C5 = 2131427525;

    public static final int ID_7F0B00C9 = 2131427529;

    public static final int ID_7F0B00CA = 2131427530;

    private LayoutIds() {
    }
  }

  public static final class RawIds {

    public static final int ID_7F0E0094 = 2131624084;

    private RawIds() {
    }
  }

  /**
   * Seven identifiers in two clusters: five between 2131689708 and 2131689716, then the adjacent
   * pair 2131689826 and 2131689827.
   */
  public static final class MenuIds {

    public static final int ID_7F0F00EC = 2131689708;

    public static final int ID_7F0F00ED = 2131689709;

    public static final int ID_7F0F00EF = 2131689711;

    public static final int ID_7F0F00F2 = 2131689714;

    public static final int ID_7F0F00F4 = 2131689716;

    public static final int ID_7F0F0162 = 2131689826;

    public static final int ID_7F0F0163 = 2131689827;

    private MenuIds() {
    }
  }

  /**
   * Attribute sets with the index of each entry within its set.
   */
  public static final class StyleableAttrs {

    /**
     * Entries stay in ascending numeric order, as in every array here, and each index constant
     * below must match its entry's place, so inserting a value shifts every later index. Entry 0,
     * 16843173, is also entry 0 of ATTRS_2.
     */
    public static final int[] ATTRS_3 = new int[]{16843173, 16843551, 2130903084};

    /**
     * One index constant per entry, read as ATTRS_3[ATTRS_3_0] and so on, so the array length
     * equals their count.
     */
    public static final int ATTRS_3_0 = 0;

    public static final int ATTRS_3_1 = 1;

    public static final int ATTRS_3_2 = 2;

    /**
     * Seven consecutive values, 2130903187 through 2130903193; the first six equal AttrIds
     * ID_7F030093 to ID_7F030098.
     */
    public static final int[] ATTRS_7 = new int[]{2130903187, 2130903188, 2130903189, 2130903190, 2130903191,
        2130903192, 2130903193};

    public static final int ATTRS_7_0 = 0;

    public static final int ATTRS_7_1 = 1;

    public static final int ATTRS_7_2 = 2;

    public static final int ATTRS_7_3 = 3;

    public static final int ATTRS_7_4 = 4;

    public static final int ATTRS_7_5 = 5;

    /**
     * ATTRS_7[ATTRS_7_6] is 2130903193, the last entry.
     */
    public static final int ATTRS_7_6 = 6;

    /**
     * Five values below the AttrIds range come first, then AttrIds ID_7F030091, ID_7F03009A,
     * ID_7F03009B, ID_7F03009C and ID_7F030136 at positions 5 to 9.
     */
    public static final int[] ATTRS_10 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903185,
        2130903194, 2130903195, 2130903196, 2130903350};

    public static final int ATTRS_10_0 = 0;

    public static final int ATTRS_10_1 = 1;

    public static final int ATTRS_10_2 = 2;

    public static final int ATTRS_10_3 = 3;

    public static final int ATTRS_10_4 = 4;

    /**
     * ATTRS_10[ATTRS_10_5] is 2130903185, the first entry that equals an AttrIds constant.
     */
    public static final int ATTRS_10_5 = 5;

    public static final int ATTRS_10_6 = 6;

    public static final int ATTRS_10_7 = 7;

    public static final int ATTRS_10_8 = 8;

    public static final int ATTRS_10_9 = 9;

    /**
     * None of its twelve values is an AttrIds constant; all lie between 16843165 and 16844051, and
     * the last four are consecutive.
     */
    public static final int[] FRAMEWORK_ATTRS_12 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171,
        16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int FRAMEWORK_ATTRS_12_0 = 0;

    public static final int FRAMEWORK_ATTRS_12_1 = 1;

    public static final int FRAMEWORK_ATTRS_12_2 = 2;

    public static final int FRAMEWORK_ATTRS_12_3 = 3;

    public static final int FRAMEWORK_ATTRS_12_4 = 4;

    public static final int FRAMEWORK_ATTRS_12_5 = 5;

    public static final int FRAMEWORK_ATTRS_12_6 = 6;

    public static final int FRAMEWORK_ATTRS_12_7 = 7;

    public static final int FRAMEWORK_ATTRS_12_8 = 8;

    public static final int FRAMEWORK_ATTRS_12_9 = 9;

    public static final int FRAMEWORK_ATTRS_12_10 = 10;

    public static final int FRAMEWORK_ATTRS_12_11 = 11;

    /**
     * Two values; 16844052 is one more than the last entry of FRAMEWORK_ATTRS_12.
     */
    public static final int[] ATTRS_2 = new int[]{16843173, 16844052};

    public static final int ATTRS_2_0 = 0;

    public static final int ATTRS_2_1 = 1;

    /**
     * Three small values at positions 0 to 2 precede the AttrIds values; positions 8 to 11 hold
     * AttrIds ID_7F0300B5, ID_7F0300ED, ID_7F0300FA and ID_7F030100.
     */
    public static final int[] ATTRS_12 = new int[]{16842948, 16842987, 16842993, 2130903179, 2130903180, 2130903181,
        2130903182, 2130903183, 2130903221, 2130903277, 2130903290, 2130903296};

    public static final int ATTRS_12_0 = 0;

    public static final int ATTRS_12_1 = 1;

    public static final int ATTRS_12_2 = 2;

    public static final int ATTRS_12_3 = 3;

    public static final int ATTRS_12_4 = 4;

    public static final int ATTRS_12_5 = 5;

    public static final int ATTRS_12_6 = 6;

    public static final int ATTRS_12_7 = 7;

    public static final int ATTRS_12_8 = 8;

    public static final int ATTRS_12_9 = 9;

    public static final int ATTRS_12_10 = 10;

    /**
     * ATTRS_12[ATTRS_12_11] is 2130903296, equal to AttrIds.ID_7F030100.
     */
    public static final int ATTRS_12_11 = 11;

    /**
     * Private like every holder constructor here, so the arrays are only reached statically.
     */
    private StyleableAttrs() {
    }
  }

}
