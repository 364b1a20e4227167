/*
 * Supplies fixed metrics for a logical Type 1 font: per-character advance widths for codes 32
 * through 254, a fixed ascender and descender, and the names the font is reported under. The
 * constructor registers a short unique name with the superclass. getWidthOf looks a code up in the
 * shared table and scales the entry by the requested size. All metric state is static and filled
 * once when the class loads, so every instance shares it.
 */
package lanlenor.fonts.generated;

import lanlenor.fonts.LogicalType1Font;

/**
 * Symbol font class 
 */
public class Symbol extends LogicalType1Font {
   /**
    * Inclusive bounds checked by getWidthOf; any code outside them gets width 0 without the table
    * being read.
    */
   private static int mincharCode = 32;
   private static int maxcharCode = 254;

   /**
    * Indexed directly by character code, so length 255 allows index 254 at most. In-range codes
    * that are never assigned, such as 127 to 159 and 240, stay 0 and so also measure as 0.
    */
   private static int [] widths = new int[255];
   static {
	widths[32] = 250;
	widths[33] = 333;
	widths[34] = 713;
	widths[35] = 500;
	widths[36] = 549;
	widths[37] = 833;
	widths[38] = 778;
	widths[39] = 439;
	widths[40] = 333;
	widths[41] = 333;
	widths[42] = 500;
	widths[43] = 549;
	widths[44] = 250;
	widths[45] = 549;
	widths[46] = 250;
	widths[47] = 278;
	widths[48] = 500;
	widths[49] = 500;
	widths[50] = 500;
	widths[51] = 500;
	widths[52] = 500;
	widths[53] = 500;
	widths[54] = 500;
	widths[55] = 500;
	widths[56] = 500;
	widths[57] = 500;
	widths[58] = 278;
	widths[59] = 278;
	widths[60] = 549;
	widths[61] = 549;
	widths[62] = 549;
	widths[63] = 444;
	widths[64] = 549;
	widths[65] = 722;
	widths[66] = 667;
	widths[67] = 722;
	widths[68] = 612;
	widths[69] = 611;
	widths[70] = 763;
	widths[71] = 603;
	widths[72] = 722;
	widths[73] = 333;
	widths[74] = 631;
	widths[75] = 722;
	widths[76] = 686;
	widths[77] = 889;
	widths[78] = 722;
	widths[79] = 722;
	widths[80] = 768;
	widths[81] = 741;
	widths[82] = 556;
	widths[83] = 592;
	widths[84] = 611;
	widths[85] = 690;
	widths[86] = 439;
	widths[87] = 768;
	widths[88] = 645;
	widths[89] = 795;
	widths[90] = 611;
	widths[91] = 333;
	widths[92] = 863;
	widths[93] = 333;
	widths[94] = 658;
	widths[95] = 500;
	widths[96] = 500;
	widths[97] = 631;
	widths[98] = 549;
	widths[99] = 549;
	widths[100] = 494;
	widths[101] = 439;
	widths[102] = 521;
	widths[103] = 411;
	widths[104] = 603;
	widths[105] = 329;
	widths[106] = 603;
	widths[107] = 549;
	widths[108] = 549;
	widths[109] = 576;
	widths[110] = 521;
	widths[111] = 549;
	widths[112] = 549;
	widths[113] = 521;
	widths[114] = 549;
	widths[115] = 603;
	widths[116] = 439;
	widths[117] = 576;
	widths[118] = 713;
	widths[119] = 686;
	widths[120] = 493;
	widths[121] = 686;
	widths[122] = 494;
	widths[123] = 480;
	widths[124] = 200;
	widths[125] = 480;
	widths[126] = 549;
	widths[160] = 750;
	widths[161] = 620;
	widths[162] = 247;
	widths[163] = 549;
	widths[164] = 167;
	widths[165] = 713;
	widths[166] = 500;
	widths[167] = 753;
	widths[168] = 753;
	widths[169] = 753;
	widths[170] = 753;
	widths[171] = 1042;
	widths[172] = 987;
	widths[173] = 603;
	widths[174] = 987;
	widths[175] = 603;
	widths[176] = 400;
	widths[177] = 549;
	widths[178] = 411;
	widths[179] = 549;
	widths[180] = 549;
	widths[181] = 713;
	widths[182] = 494;
	widths[183] = 460;
	widths[184] = 549;
	widths[185] = 549;
	widths[186] = 549;
	widths[187] = 549;
	widths[188] = 1000;
	widths[189] = 603;
	widths[190] = 1000;
	widths[191] = 658;
	widths[192] = 823;
	widths[193] = 686;
	widths[194] = 795;
	widths[195] = 987;
	widths[196] = 768;
	widths[197] = 768;
	widths[198] = 823;
	widths[199] = 768;
	widths[200] = 768;
	widths[201] = 713;
	widths[202] = 713;
	widths[203] = 713;
	widths[204] = 713;
	widths[205] = 713;
	widths[206] = 713;
	widths[207] = 713;
	widths[208] = 768;
	widths[209] = 713;
	widths[210] = 790;
	widths[211] = 790;
	widths[212] = 890;
	widths[213] = 823;
	widths[214] = 549;
	widths[215] = 250;
	widths[216] = 713;
	widths[217] = 603;
	widths[218] = 603;
	widths[219] = 1042;
	widths[220] = 987;
	widths[221] = 603;
	widths[222] = 987;
	widths[223] = 603;
	widths[224] = 494;
	widths[225] = 329;
	widths[226] = 790;
	widths[227] = 790;
	widths[228] = 786;
	widths[229] = 713;
	widths[230] = 384;
	widths[231] = 384;
	widths[232] = 384;
	widths[233] = 384;
	widths[234] = 384;
	widths[235] = 384;
	widths[236] = 494;
	widths[237] = 494;
	widths[238] = 494;
	widths[239] = 494;
	widths[241] = 329;
	widths[242] = 274;
	widths[243] = 686;
	widths[244] = 686;
	widths[245] = 686;
	widths[246] = 384;
	widths[247] = 384;
	widths[248] = 384;
	widths[249] = 384;
	widths[250] = 384;
	widths[251] = 384;
	widths[252] = 494;
	widths[253] = 494;
	widths[254] = 494;
   }
   /**
    * Returned as is by the getters whatever the size, unlike widths, which getWidthOf scales.
    */
   private static int ASCENDER = 600;
   private static int DESCENDER = 200;

   public int getAscender() {
      return ASCENDER;
   }

   public int getDescender() {
      return DESCENDER;
   }

   public Symbol() {
      super();
      // Registers the short identifier through the superclass setter once the base part of the
      // object has been constructed.
      setUniqueName("Symb");

   }

   /**
    * Multiplies the table entry by size and truncates toward zero. For a space (code 32) at size
    * 12 the result is 250*12 = 3000. For '!' (code 33) at size 0.5 it is 333*0.5 = 166.5, cast to
    * 166.
    */
   public int getWidthOf(char ch, float size) {
      // The range test has to come before the lookup, because a char above 254 would index past
      // the end of the array.
      if (ch >= mincharCode && ch <= maxcharCode)
         return (int)(widths[ch]*size);
      else
         return 0;
   }

   @Override
   public String getBaseFont()
   {
       // The name reported as the base font, separate from the unique name set in the constructor.
       return "Symbol";
   }

   @Override
   public String getWindowsName() {
      return "helvetica";
   }
}
