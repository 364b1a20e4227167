/*
 * Builds a table that gives every char code a small integer type, and answers lookups from it. The
 * constructor fills all 65536 entries with 1, then applies long lists of single-code and range
 * assignments through helpers that each fix one type number. Where two writes hit the same code,
 * the later one wins. getType reads the table by char value. Every writer is private and only the
 * constructor calls them, so the table does not change after construction and one instance can
 * serve any number of lookups.
 */
package lanlenor.utils;

public class BidiTypeResolver
{
 /**
  * Highest code the table covers; 0xFFFF is also Character.MAX_VALUE, so the table spans every
  * char value.
  */
 private static final int MAX_INDEX = 0xFFFF;
 
 /**
  * One int per code from 0 through MAX_INDEX, 65536 entries in all, indexed directly by char
  * value. Java zero-fills it, which is why the constructor writes the default 1 first.
  */
 private int[] _values = new int[MAX_INDEX+1];
 
 /**
  * Writes one entry only when code is at least 0 and strictly below MAX_INDEX. Any other value,
  * including every code above 0xFFFF, is dropped without error, so single-code calls never throw.
  */
 private void set( int code, int type )
  {
   if( 0 <= code && code < MAX_INDEX )
    this._values[code] = type;
  }

 /**
  * Fills code1 through code2 inclusive and stops at MAX_INDEX. A range starting above MAX_INDEX
  * writes nothing, as does one with code2 below code1. A negative code1 throws
  * ArrayIndexOutOfBoundsException, because only the upper bound is checked. Example: set(0xFFF0,
  * 0x1000F, t) fills 0xFFF0..0xFFFF, 16 entries.
  */
 private void set( int code1, int code2, int type )
  {
   for( int i = code1; i <= code2 && i <= MAX_INDEX; i++ )
    this._values[i] = type;
  }


 /**
  * Each setX pair binds one fixed type number to the single-code and range writers, so the
  * constructor never passes raw numbers. Across all helpers, the numbers 2 through 19 each belong
  * to exactly one name, and 1 is left for the default fill.
  */
 private void setR( int code )
  {
   this.set( code, 4 );
  }
 private void setR( int code1, int code2 )
  {
   this.set( code1, code2, 4 );
  }

 private void setEN( int code )
  {
   this.set( code, 9 );
  }
 private void setEN( int code1, int code2 )
  {
   this.set( code1, code2, 9 );
  }

 private void setES( int code )
  {
   this.set( code, 10 );
  }
 private void setES( int code1, int code2 )
  {
   this.set( code1, code2, 10 );
  }

 private void setET( int code )
  {
   this.set( code, 11 );
  }
 private void setET( int code1, int code2 )
  {
   this.set( code1, code2, 11 );
  }

 private void setON( int code )
  {
   this.set( code, 19 );
  }
 private void setON( int code1, int code2 )
  {
   this.set( code1, code2, 19 );
  }

 private void setAN( int code )
  {
   this.set( code, 12 );
  }
 private void setAN( int code1, int code2 )
  {
   this.set( code1, code2, 12 );
  }

 private void setCS( int code )
  {
   this.set( code, 13 );
  }
 private void setCS( int code1, int code2 )
  {
   this.set( code1, code2, 13 );
  }

 private void setB( int code )
  {
   this.set( code, 16 );
  }
 private void setB( int code1, int code2 )
  {
   this.set( code1, code2, 16 );
  }

 private void setS( int code )
  {
   this.set( code, 17 );
  }
 private void setS( int code1, int code2 )
  {
   this.set( code1, code2, 17 );
  }

 private void setWS( int code )
  {
   this.set( code, 18 );
  }
 private void setWS( int code1, int code2 )
  {
   this.set( code1, code2, 18 );
  }

 private void setBN( int code )
  {
   this.set( code, 15 );
  }
 private void setBN( int code1, int code2 )
  {
   this.set( code1, code2, 15 );
  }

 private void setNSM( int code )
  {
   this.set( code, 14 );
  }
 private void setNSM( int code1, int code2 )
  {
   this.set( code1, code2, 14 );
  }

 private void setAL( int code )
  {
   this.set( code, 5 );
  }
 private void setAL( int code1, int code2 )
  {
   this.set( code1, code2, 5 );
  }

 /**
  * The five helpers from here down have no range form, and the constructor calls each of them
  * exactly once.
  */
 private void setLRO( int code )
  {
   this.set( code, 3 );
  }

 private void setLRE( int code )
  {
   this.set( code, 2 );
  }

 private void setRLO( int code )
  {
   this.set( code, 7 );
  }

 private void setRLE( int code )
  {
   this.set( code, 6 );
  }

 private void setPDF( int code )
  {
   this.set( code, 8 );
  }


 
 /**
  * Groups are applied as default fill, then R, EN, ES, ET, AN, CS, B, S, WS, ON, BN, NSM, AL and
  * the five single override codes. Each write replaces the entry, so moving a group changes the
  * result wherever its codes meet another group's.
  */
 public BidiTypeResolver()
  {
   //initializing !
   for( int i=0; i<= MAX_INDEX; i++ )
    this._values[i] = 1;

   // R is written as scattered single codes plus adjacent ranges. Touching ranges, such as
   // 0x05D0-0x05EA and 0x05EB-0x05EF, act as one continuous run.
   this.setR( 0x0590 );
   this.setR( 0x05A2 );
   this.setR( 0x05BA );
   this.setR( 0x05BE );
   this.setR( 0x05C0 );
   this.setR( 0x05C3 );

   this.setR( 0x05C5, 0x05CF );
   this.setR( 0x05D0, 0x05EA );
   this.setR( 0x05EB, 0x05EF );
   this.setR( 0x05F0, 0x05F2 );
   this.setR( 0x05F3, 0x05F4 );
   this.setR( 0x05F5, 0x05FF );
   
   // One wide range: 0x07C0 through 0x08FF is 320 codes set to 4.
   this.setR( 0x07C0, 0x08FF );

   this.setR( 0x200F );
   
   // R skips 0xFB1E and 0xFB29 here because the NSM block sets 0xFB1E and the ET block sets
   // 0xFB29.
   this.setR( 0xFB1D );

   this.setR( 0xFB1F, 0xFB28 );
   
   this.setR( 0xFB2A, 0xFB36 );
   this.setR( 0xFB37 );
   this.setR( 0xFB38, 0xFB3C );
   this.setR( 0xFB3D );
   this.setR( 0xFB3E );
   this.setR( 0xFB3F );
   this.setR( 0xFB40, 0xFB41 );
   this.setR( 0xFB42 );
   this.setR( 0xFB43, 0xFB44 );
   this.setR( 0xFB45 );
   this.setR( 0xFB46, 0xFB4F );
   
   this.setR( 0x10800, 0x10805 );
   this.setR( 0x10806, 0x10807 );
   this.setR( 0x10808 );
   this.setR( 0x10809 );
   this.setR( 0x1080A, 0x10835 );
   this.setR( 0x10836 );
   this.setR( 0x10837, 0x10838 );
   this.setR( 0x10839, 0x1083B );
   this.setR( 0x1083C );
   this.setR( 0x1083D, 0x1083E );
   this.setR( 0x1083F );
   this.setR( 0x10840, 0x10FFF );
   



   // EN is type 9. Example: getType('7') reads entry 0x37, which lies inside 0x0030..0x0039, and
   // returns 9.
   this.setEN( 0x0030, 0x0039 );
   this.setEN( 0x00B2, 0x00B3 );
   this.setEN( 0x00B9 );
   // 0x06F0-0x06F9 become EN, while 0x0660-0x0669 go to AN further down, so these two runs resolve
   // to different types.
   this.setEN( 0x06F0, 0x06F9 );
   this.setEN( 0x2070 );
   this.setEN( 0x2074, 0x2079 );
   this.setEN( 0x2080, 0x2089 );
   this.setEN( 0x2460, 0x249B );
   this.setEN( 0x24EA );
   this.setEN( 0xFF10, 0xFF19 );
   this.setEN( 0x1D7CE, 0x1D7FF );
   
   // ES, type 10, holds only these two codes.
   this.setES( 0x002F );
   this.setES( 0xFF0F );

   // ET is type 11. Single calls and short ranges leave gaps; for example, 0x0026 through 0x002A
   // between 0x0025 and 0x002B are left for ON further down.
   this.setET( 0x0023 );
   this.setET( 0x0024 );
   this.setET( 0x0025 );
   this.setET( 0x002B );
   this.setET( 0x002D );
   this.setET( 0x00A2, 0x00A5 );
   this.setET( 0x00B0 );
   this.setET( 0x00B1 );
   this.setET( 0x066A );
   this.setET( 0x09F2, 0x09F3 );
   this.setET( 0x0AF1 );
   this.setET( 0x0BF9 );
   this.setET( 0x0E3F );
   this.setET( 0x17DB );
   this.setET( 0x2030, 0x2034 );
   this.setET( 0x207A, 0x207B );
   this.setET( 0x208A, 0x208B );
   
   this.setET( 0x20A0, 0x20B1 );
   
   this.setET( 0x212E );
   // 0x2212-0x2213 sit between the ON ranges 0x21F4-0x2211 and 0x2214-0x22FF set later, so they
   // stay 11.
   this.setET( 0x2212, 0x2213 );
   
   
   this.setET( 0xFB29 );
   
   this.setET( 0xFE5F );
   this.setET( 0xFE62 );
   this.setET( 0xFE63 );
   this.setET( 0xFE69 );
   this.setET( 0xFE6A );
   
   this.setET( 0xFF03 );
   this.setET( 0xFF04 );
   this.setET( 0xFF05 );
   this.setET( 0xFF0B );
   this.setET( 0xFF0D );

   this.setET( 0xFFE0, 0xFFE1 );
   this.setET( 0xFFE5, 0xFFE6 );
   
   
   // AN, type 12, has only these two ranges. 0x066A between them was already set to ET.
   this.setAN( 0x660, 0x669 ); //TODO:!!! a co z tym przecinkiem ? co to jest ?
   this.setAN( 0x66B, 0x66C );
   
   // CS is type 13. 0x002C and 0x002E sit around 0x002D, which ET made 11, and 0x002F next to them
   // is ES.
   this.setCS( 0x002C );
   this.setCS( 0x002E );
   this.setCS( 0x003A );
   this.setCS( 0x00A0 ); //TODO: !!! co to za Arabic Nbsp? czy to nie jest po prostu zwykly nbsp
   this.setCS( 0x060C ); //TODO: !!! Arabic Comma
   this.setCS( 0xFE50 );
   this.setCS( 0xFE52 );
   this.setCS( 0xFE55 );
   this.setCS( 0xFF0C );
   this.setCS( 0xFF0E );
   this.setCS( 0xFF1A );
   
   // B is type 16.
   this.setB( 0x000A );
   this.setB( 0x000D );
   this.setB( 0x001C, 0x001E );
   this.setB( 0x0085 );
   this.setB( 0x2029 );
   
   // S is type 17; these three codes sit between the B codes and the BN ranges.
   this.setS( 0x0009 );
   this.setS( 0x000B );
   this.setS( 0x001F );
   
   // WS is type 18; 0x000C is the only code below 0x0020 given this type.
   this.setWS( 0x000C );
   this.setWS( 0x0020 );
   this.setWS( 0x1680 );
   this.setWS( 0x180E );
   // 0x2000-0x200A is eleven codes. 0x200B right after it is set to BN below, not WS.
   this.setWS( 0x2000, 0x200A );
   this.setWS( 0x2028 );
   this.setWS( 0x202F );
   this.setWS( 0x205F );
   this.setWS( 0x3000 );
   
   // ON is type 19 and is the largest block. Its entries step around codes set earlier; for
   // example, 0x0021-0x0022 and 0x0026-0x0027 skip 0x0023-0x0025, which ET set.
   this.setON( 0x0021, 0x0022 );
   this.setON( 0x0026, 0x0027 );
   this.setON( 0x0028 );
   this.setON( 0x0029 );
   this.setON( 0x002A );
   this.setON( 0x003B );
   this.setON( 0x003C, 0x003E );
   this.setON( 0x003F, 0x0040 );
   this.setON( 0x005B );
   this.setON( 0x005C );
   this.setON( 0x005D );
   this.setON( 0x005E );
   this.setON( 0x005F );
   this.setON( 0x0060 );
   this.setON( 0x007B );
   this.setON( 0x007C );
   this.setON( 0x007D );
   this.setON( 0x007E );
   this.setON( 0x00A1 );
   this.setON( 0x00A6, 0x00A7 );
   this.setON( 0x00A8 );
   this.setON( 0x00A9 );
   this.setON( 0x00AB );
   this.setON( 0x00AC );
   this.setON( 0x00AD );
   this.setON( 0x00AE );
   this.setON( 0x00AF );
   this.setON( 0x00B4 );
   this.setON( 0x00B6 );
   this.setON( 0x00B7 );
   this.setON( 0x00B8 );
   this.setON( 0x00BB );
   this.setON( 0x00BC, 0x00BE );
   this.setON( 0x00BF );
   this.setON( 0x00D7 );
   this.setON( 0x00F7 );
   this.setON( 0x02B9, 0x02BA );
   this.setON( 0x02C2, 0x02C5 );
   this.setON( 0x02C6, 0x02CF );
   this.setON( 0x02D2, 0x02DF );
   this.setON( 0x02E5, 0x02ED );
   this.setON( 0x02EF, 0x02FF );
   this.setON( 0x0374, 0x0375 );
   this.setON( 0x037E );
   this.setON( 0x0384, 0x0385 );
   this.setON( 0x0387 );
   this.setON( 0x03F6 );
   this.setON( 0x058A );
   this.setON( 0x060E, 0x060F );
   this.setON( 0x06E9 );
   this.setON( 0x0BF3, 0x0BF8 );
   this.setON( 0x0BFA );
   this.setON( 0x0F3A );
   this.setON( 0x0F3B );
   this.setON( 0x0F3C );
   this.setON( 0x0F3D );
   this.setON( 0x169B );
   this.setON( 0x169C );
   this.setON( 0x17F0, 0x17F9 );
   this.setON( 0x1800, 0x1805 );
   this.setON( 0x1806 );
   this.setON( 0x1807, 0x180A );
   this.setON( 0x1940);
   this.setON( 0x1944, 0x1945 );
   this.setON( 0x19E0, 0x19FF );
   this.setON( 0x1FBD );
   this.setON( 0x1FBF, 0x1FC1 );
   this.setON( 0x1FCD, 0x1FCF );
   this.setON( 0x1FDD, 0x1FDF );
   this.setON( 0x1FED, 0x1FEF );
   this.setON( 0x1FFD, 0x1FFE );
   // The calls from here down to 0x2020-0x2027 leave 0x2010 through 0x2027 all ON without a gap.
   // 0x2028 and 0x2029 were set to WS and B.
   this.setON( 0x2010, 0x2015 );
   this.setON( 0x2016, 0x2017 );
   this.setON( 0x2018 ); // TODO:? czy na pewno nie moze byc L ?
   this.setON( 0x2019 ); //jw
   this.setON( 0x201A ); //jw
   this.setON( 0x201B, 0x201C ); //jw
   this.setON( 0x201D ); //jw
   this.setON( 0x201E ); //jw
   this.setON( 0x201F ); //jw
   this.setON( 0x2020, 0x2027 );
   this.setON( 0x2035, 0x2038 );
   this.setON( 0x2039 ); //jw
   this.setON( 0x203A ); //jw
   this.setON( 0x203B, 0x203E );
   this.setON( 0x203F, 0x2040 );
   this.setON( 0x2041, 0x2043 );
   this.setON( 0x2044 );
   this.setON( 0x2045 );
   this.setON( 0x2046 );
   this.setON( 0x2047, 0x2051 );
   this.setON( 0x2052 );
   this.setON( 0x2053 );
   this.setON( 0x2054 );
   this.setON( 0x2057 );
   this.setON( 0x207C );
   this.setON( 0x207D );
   this.setON( 0x207E );
   this.setON( 0x208C );
   this.setON( 0x208D );
   this.setON( 0x208E );
   this.setON( 0x2100, 0x2101 );
   this.setON( 0x2103, 0x2106 );
   this.setON( 0x2108, 0x2109 );
   this.setON( 0x2114 );
   this.setON( 0x2116, 0x2118 );
   this.setON( 0x211E, 0x2123 );
   this.setON( 0x2125 );
   this.setON( 0x2127 );
   this.setON( 0x2129 );
   this.setON( 0x2132 );
   this.setON( 0x213A, 0x213B );
   this.setON( 0x2140, 0x2144 );
   this.setON( 0x214A );
   this.setON( 0x214B );
   this.setON( 0x2153, 0x215F );
   // The calls from here down to 0x21F4-0x2211 cover 0x2190 through 0x2211 without a gap.
   this.setON( 0x2190, 0x2194 );
   this.setON( 0x2195, 0x2199 );
   this.setON( 0x219A, 0x219B );
   this.setON( 0x219C, 0x219F );
   this.setON( 0x21A0 );
   this.setON( 0x21A1, 0x21A2 );
   this.setON( 0x21A3 );
   this.setON( 0x21A4, 0x21A5 );
   this.setON( 0x21A6 );
   this.setON( 0x21A7, 0x21AD );
   this.setON( 0x21AE );
   this.setON( 0x21AF, 0x21CD );
   this.setON( 0x21CE, 0x21CF );
   this.setON( 0x21D0, 0x21D1 );
   this.setON( 0x21D2 );
   this.setON( 0x21D3 );
   this.setON( 0x21D4 );
   this.setON( 0x21D5, 0x21F3 );
   this.setON( 0x21F4, 0x2211 );
   this.setON( 0x2214, 0x22FF );
   this.setON( 0x2300, 0x2307 );
   this.setON( 0x2308 );
   this.setON( 0x2309 );
   this.setON( 0x230A );
   this.setON( 0x230B );
   this.setON( 0x230C, 0x231F );
   this.setON( 0x2320, 0x2321 );
   this.setON( 0x2322, 0x2328 );
   this.setON( 0x2329 );
   this.setON( 0x232A );
   this.setON( 0x232B, 0x2335 );
   this.setON( 0x237B );
   this.setON( 0x237C );
   this.setON( 0x237D, 0x2394 );
   this.setON( 0x2396, 0x239A );
   this.setON( 0x239B, 0x23B3 );
   this.setON( 0x23B4 );
   this.setON( 0x23B5 );
   this.setON( 0x23B6 );
   this.setON( 0x23B7, 0x23D0 );
   // 0x24EA was set to EN, which is why the next run starts at 0x24EB.
   this.setON( 0x2400, 0x2426 );
   this.setON( 0x2440, 0x244A );
   this.setON( 0x24EB, 0x24FF );
   // 0x2500 through 0x25FF end up ON across these six calls.
   this.setON( 0x2500, 0x25B6 );
   this.setON( 0x25B7 );
   this.setON( 0x25B8, 0x25C0 );
   this.setON( 0x25C1 );
   this.setON( 0x25C2, 0x25F7 );
   this.setON( 0x25F8, 0x25FF );
   this.setON( 0x2600, 0x2617 );
   // 0x2618 is skipped and keeps the default 1.
   this.setON( 0x2619, 0x266E );
   this.setON( 0x266F );
   this.setON( 0x2670, 0x267D );
   this.setON( 0x2680, 0x2691 );
   this.setON( 0x26A0, 0x26A1 );
   this.setON( 0x2701, 0x2704 );
   this.setON( 0x2706, 0x2709 );
   this.setON( 0x270C, 0x2727 );
   this.setON( 0x2729, 0x274B );
   this.setON( 0x274D );
   this.setON( 0x274F, 0x2752 );
   this.setON( 0x2756 );
   this.setON( 0x2758, 0x275E );
   this.setON( 0x2761, 0x2767 );
   this.setON( 0x2768 );
   this.setON( 0x2769 );
   this.setON( 0x276A );
   this.setON( 0x276B );
   this.setON( 0x276C );
   this.setON( 0x276D );
   this.setON( 0x276E );
   this.setON( 0x276F );
   this.setON( 0x2770 );
   this.setON( 0x2771 );
   this.setON( 0x2772 );
   this.setON( 0x2773 );
   this.setON( 0x2774 );
   this.setON( 0x2775 );
   this.setON( 0x2776, 0x2793 );
   this.setON( 0x2794 );
   this.setON( 0x2798, 0x27AF );
   this.setON( 0x27B1, 0x27BE );
   this.setON( 0x27D0, 0x27E5 );
   this.setON( 0x27E6 );
   this.setON( 0x27E7 );
   this.setON( 0x27E8 );
   this.setON( 0x27E9 );
   this.setON( 0x27EA );
   this.setON( 0x27EB );
   this.setON( 0x27F0, 0x27FF );
   this.setON( 0x2800, 0x28FF );
   // The calls from here down to 0x2B00-0x2B0D cover 0x2900 through 0x2B0D as ON without a gap.
   this.setON( 0x2900, 0x2982 ); //TODO:? czy na pewno ofer nie powinno byc ?
   this.setON( 0x2983 ); //jw
   this.setON( 0x2984 ); //jw
   this.setON( 0x2985 ); //jw
   this.setON( 0x2986 ); //jw
   this.setON( 0x2987 ); //jw
   this.setON( 0x2988 ); //jw
   this.setON( 0x2989 ); //jw
   this.setON( 0x298A ); //jw
   this.setON( 0x298B ); //jw
   this.setON( 0x298C ); //jw
   this.setON( 0x298D ); //jw
   this.setON( 0x298E ); //jw
   this.setON( 0x298F ); //jw
   this.setON( 0x2990 ); //jw
   this.setON( 0x2991 ); //jw
   this.setON( 0x2992 ); //jw
   this.setON( 0x2993 ); //jw
   this.setON( 0x2994 ); //jw
   this.setON( 0x2995 ); //jw
   this.setON( 0x2996 ); //jw
   this.setON( 0x2997 ); //jw
   this.setON( 0x2998 ); //jw
   this.setON( 0x2999, 0x29D7 );
   this.setON( 0x29D8 );
   this.setON( 0x29D9 );
   this.setON( 0x29DA );
   this.setON( 0x29DB );
   this.setON( 0x29DC, 0x29FB );
   this.setON( 0x29FC );
   this.setON( 0x29FD );
   this.setON( 0x29FE, 0x2AFF );
   this.setON( 0x2B00, 0x2B0D );
   this.setON( 0x2E80, 0x2E99 );
   this.setON( 0x2E9B, 0x2EF3 );
   this.setON( 0x2F00, 0x2FD5 );
   this.setON( 0x2FF0, 0x2FFB );
   // 0x3005-0x3007 are skipped here and keep the default 1.
   this.setON( 0x3001, 0x3003 );
   this.setON( 0x3004 ); // ;) ideografic
   this.setON( 0x3008 ); //jw
   this.setON( 0x3009 ); // jw
   this.setON( 0x300A ); // jw
   this.setON( 0x300B ); // jw
   this.setON( 0x300C ); // jw
   this.setON( 0x300D ); // jw
   this.setON( 0x300E ); // jw
   this.setON( 0x300F ); // jw
   this.setON( 0x3010 ); // jw
   this.setON( 0x3011 ); // jw
   this.setON( 0x3012, 0x3013 );
   this.setON( 0x3014 ); // jw
   this.setON( 0x3015 ); // jw
   this.setON( 0x3016 ); // jw
   this.setON( 0x3017 ); // jw
   this.setON( 0x3018 ); // jw
   this.setON( 0x3019 ); // jw
   this.setON( 0x301A ); // jw
   this.setON( 0x301B ); // jw
   this.setON( 0x301C );
   this.setON( 0x301D );
   this.setON( 0x301E, 0x301F );
   this.setON( 0x3020 );
   this.setON( 0x3030 );
   this.setON( 0x3036, 0x3037 );
   this.setON( 0x303D );
   this.setON( 0x303E, 0x303F );
   this.setON( 0x309B, 0x309C );
   this.setON( 0x30A0 );
   this.setON( 0x30FB );
   this.setON( 0x321D, 0x321E );
   this.setON( 0x3250 );
   this.setON( 0x3251, 0x325F );
   this.setON( 0x327C, 0x327D );
   this.setON( 0x32B1, 0x32BF );
   this.setON( 0x32CC, 0x32CF );
   this.setON( 0x3377, 0x337A );
   this.setON( 0x33DE, 0x33DF );
   this.setON( 0x33FF );
   this.setON( 0x4DC0, 0x4DFF );
   this.setON( 0xA490, 0xA4C6 );
   this.setON( 0xFD3E ); //cos tam ?
   this.setON( 0xFD3F ); //cos tam ?
   this.setON( 0xFDFD );
   // 0xFE30 through 0xFE4F end up continuous ON. After that, 0xFE50, 0xFE52 and 0xFE55 were set to
   // CS earlier, which is why the next calls step around them.
   this.setON( 0xFE30 );
   this.setON( 0xFE31, 0xFE32 );
   this.setON( 0xFE33, 0xFE34 );
   this.setON( 0xFE35 ); //jw
   this.setON( 0xFE36 ); //jw
   this.setON( 0xFE37 ); //jw
   this.setON( 0xFE38 ); //jw
   this.setON( 0xFE39 ); //jw
   this.setON( 0xFE3A ); //jw
   this.setON( 0xFE3B ); //jw
   this.setON( 0xFE3C ); //jw
   this.setON( 0xFE3D ); //jw
   this.setON( 0xFE3E ); //jw
   this.setON( 0xFE3F ); //jw
   this.setON( 0xFE40 ); //jw
   this.setON( 0xFE41 ); //jw
   this.setON( 0xFE42 ); //jw
   this.setON( 0xFE43 ); //jw
   this.setON( 0xFE44 ); //jw
   this.setON( 0xFE45, 0xFE46 );
   this.setON( 0xFE47 );
   this.setON( 0xFE48 );
   this.setON( 0xFE49, 0xFE4C );
   this.setON( 0xFE4D, 0xFE4F );
   this.setON( 0xFE51 );
   this.setON( 0xFE54 );
   this.setON( 0xFE56, 0xFE57 );
   this.setON( 0xFE58 );
   this.setON( 0xFE59 );
   this.setON( 0xFE5A );
   this.setON( 0xFE5B );
   this.setON( 0xFE5C );
   this.setON( 0xFE5D );
   this.setON( 0xFE5E );
   this.setON( 0xFE60, 0xFE61 );
   this.setON( 0xFE64, 0xFE66 );
   this.setON( 0xFE68 );
   this.setON( 0xFE6B );
   // The calls down to 0xFF1F-0xFF20 fill the slots between the ET, CS, ES and EN codes set
   // earlier in this range, so 0xFF01 through 0xFF20 all carry a non-default type.
   this.setON( 0xFF01, 0xFF02 );
   this.setON( 0xFF06, 0xFF07 );
   this.setON( 0xFF08 ); //TODO:? a nie powinno to mieć STRONG L ?
   this.setON( 0xFF09 ); //jw
   this.setON( 0xFF0A );
   this.setON( 0xFF1B );
   this.setON( 0xFF1C, 0xFF1E );
   this.setON( 0xFF1F, 0xFF20 );
   this.setON( 0xFF3B );
   this.setON( 0xFF3C );
   this.setON( 0xFF3D );
   this.setON( 0xFF3E );
   this.setON( 0xFF3F );
   this.setON( 0xFF40 );
   this.setON( 0xFF5B );
   this.setON( 0xFF5C );
   this.setON( 0xFF5D );
   this.setON( 0xFF5E );
   this.setON( 0xFF5F ); // jw 
   this.setON( 0xFF60 ); // jw
   this.setON( 0xFF61 );
   this.setON( 0xFF62 ); // jw
   this.setON( 0xFF63 );
   this.setON( 0xFF64, 0xFF65 );
   this.setON( 0xFFE2 );
   this.setON( 0xFFE3 );
   this.setON( 0xFFE4 );
   this.setON( 0xFFE8 );
   this.setON( 0xFFE9, 0xFFEC );
   this.setON( 0xFFED, 0xFFEE );
   // 0xFFFC-0xFFFD is the last ON range that falls within MAX_INDEX.
   this.setON( 0xFFFC, 0xFFFD );
   this.setON( 0x10101 );
   this.setON( 0x1D300, 0x1D356 );   

   // BN is type 15. Together with the B, S and WS codes above, these ranges give every code from
   // 0x0000 to 0x001F, and from 0x007F to 0x009F, a non-default type.
   this.setBN( 0x0000, 0x0008 );
   this.setBN( 0x000E, 0x001B );
   this.setBN( 0x007F, 0x0084 );
   this.setBN( 0x0086, 0x009F );
   this.setBN( 0x070F ); //TODO:? czemu to ani AL ani R ?
   this.setBN( 0x200B );  //zero width space ? BIDI = BN ?
   this.setBN( 0x200C, 0x200D ); //TODO:? czemu to ani AL ani R ? to? joiners?
   this.setBN( 0x2060, 0x2063 ); //TODO:? jw?
   this.setBN( 0x206A, 0x206F );
   this.setBN( 0xFEFF );

   this.setBN( 0xFFF9, 0xFFFB ); //TODO:? ?
   this.setBN( 0x1D173, 0x1D17A ); //TODO:? ?

   this.setBN( 0xE0001 );
   this.setBN( 0xE0020, 0xE007F );

   
   this.setNSM( 0x0300, 0x0357 );
   this.setNSM( 0x035D, 0x036F );
   this.setNSM( 0x0483, 0x0486 );
   this.setNSM( 0x0488, 0x0489 );
   // These ranges fill the holes left by the single R codes 0x05A2, 0x05BA, 0x05BE, 0x05C0 and
   // 0x05C3, so no code from 0x0590 to 0x05FF keeps the default.
   this.setNSM( 0x0591, 0x05A1 );
   this.setNSM( 0x05A3, 0x05B9 );
   this.setNSM( 0x05BB, 0x05BD );
   this.setNSM( 0x05BF );
   this.setNSM( 0x05C1, 0x05C2 );
   this.setNSM( 0x05C4 );
   // 0x0610-0x0615 ends just before AL's 0x0616, and 0x064B-0x0658 ends just before AL's 0x0659.
   this.setNSM( 0x0610, 0x0615 );
   this.setNSM( 0x064B, 0x0658 );
   this.setNSM( 0x0670 );
   this.setNSM( 0x06D6, 0x06DC );
   this.setNSM( 0x06DE );
   this.setNSM( 0x06DF, 0x06E4 );
   this.setNSM( 0x06E7, 0x06E8 );
   this.setNSM( 0x06EA, 0x06ED );
   this.setNSM( 0x0711 );
   this.setNSM( 0x0730, 0x074A );
   this.setNSM( 0x07A6, 0x07B0 );
   // From here on, NSM entries are scattered single codes and short ranges. Each gap keeps the
   // default 1 unless another block sets it.
   this.setNSM( 0x0901, 0x0902 );
   this.setNSM( 0x093C );
   this.setNSM( 0x0941, 0x0948 );
   this.setNSM( 0x094D );
   this.setNSM( 0x0951, 0x0954 );
   this.setNSM( 0x0962, 0x0963 ); //TODO:? co to jest ?
   this.setNSM( 0x0981 );
   this.setNSM( 0x09BC );
   this.setNSM( 0x09C1, 0x09C4 );
   this.setNSM( 0x09CD );
   this.setNSM( 0x09E2, 0x09E3 );
   this.setNSM( 0x0A01, 0x0A02 );
   this.setNSM( 0x0A3C );
   this.setNSM( 0x0A41, 0x0A42 );
   this.setNSM( 0x0A47, 0x0A48 );
   this.setNSM( 0x0A4B, 0x0A4D );
   this.setNSM( 0x0A70, 0x0A71 );
   this.setNSM( 0x0A81, 0x0A82 );
   this.setNSM( 0x0ABC );
   this.setNSM( 0x0AC1, 0x0AC5 );
   this.setNSM( 0x0AC7, 0x0AC8 );
   this.setNSM( 0x0ACD );
   this.setNSM( 0x0AE2, 0x0AE3 );
   this.setNSM( 0x0B01 );
   this.setNSM( 0x0B3C );
   this.setNSM( 0x0B3F );
   this.setNSM( 0x0B41, 0x0B43 );
   this.setNSM( 0x0B4D );
   this.setNSM( 0x0B56 );
   this.setNSM( 0x0B82 );
   this.setNSM( 0x0BC0 );
   this.setNSM( 0x0BCD );
   this.setNSM( 0x0C3E, 0x0C40 );
   this.setNSM( 0x0C46, 0x0C48 );
   this.setNSM( 0x0C4A, 0x0C4D );
   this.setNSM( 0x0C55, 0x0C56 );
   this.setNSM( 0x0CBC );
   this.setNSM( 0x0CCC, 0x0CCD );
   this.setNSM( 0x0D41, 0x0D43 );
   this.setNSM( 0x0D4D );
   this.setNSM( 0x0DCA );
   this.setNSM( 0x0DD2, 0x0DD4 );
   this.setNSM( 0x0DD6 );
   this.setNSM( 0x0E31 );
   this.setNSM( 0x0E34, 0x0E3A );
   this.setNSM( 0x0E47, 0x0E4E );
   this.setNSM( 0x0EB1 );
   this.setNSM( 0x0EB4, 0x0EB9 );
   this.setNSM( 0x0EBB, 0x0EBC );
   this.setNSM( 0x0EC8, 0x0ECD );
   this.setNSM( 0x0F18, 0x0F19 );
   this.setNSM( 0x0F35 );
   this.setNSM( 0x0F37 );
   this.setNSM( 0x0F39 );
   this.setNSM( 0x0F71, 0x0F7E );
   this.setNSM( 0x0F80, 0x0F84 );
   this.setNSM( 0x0F86, 0x0F87 );
   this.setNSM( 0x0F90, 0x0F97 );
   this.setNSM( 0x0F99, 0x0FBC );
   this.setNSM( 0x0FC6 );
   this.setNSM( 0x102D, 0x1030 );
   this.setNSM( 0x1032 );
   this.setNSM( 0x1036, 0x1037 );
   this.setNSM( 0x1039 );
   this.setNSM( 0x1058, 0x1059 );
   this.setNSM( 0x1712, 0x1714 );
   this.setNSM( 0x1732, 0x1734 );
   this.setNSM( 0x1752, 0x1753 );
   this.setNSM( 0x1772, 0x1773 );
   this.setNSM( 0x17B7, 0x17BD );
   this.setNSM( 0x17C6 );
   this.setNSM( 0x17C9, 0x17D3 );
   this.setNSM( 0x17DD );
   this.setNSM( 0x180B, 0x180D );
   this.setNSM( 0x18A9 );
   this.setNSM( 0x1920, 0x1922 );
   this.setNSM( 0x1927, 0x1928 );
   this.setNSM( 0x1929, 0x192B );
   this.setNSM( 0x1932 );
   this.setNSM( 0x1939, 0x193B );
   // These five calls make 0x20D0 through 0x20EA continuous NSM.
   this.setNSM( 0x20D0, 0x20DC );
   this.setNSM( 0x20DD, 0x20E0 );
   this.setNSM( 0x20E1 );
   this.setNSM( 0x20E2, 0x20E4 );
   this.setNSM( 0x20E5, 0x20EA );
   this.setNSM( 0x302A, 0x302F );
   this.setNSM( 0x3099, 0x309A );
   this.setNSM( 0xFB1E );
   this.setNSM( 0xFE00, 0xFE0F );
   this.setNSM( 0xFE20, 0xFE23 );
   this.setNSM( 0x1D167, 0x1D169 );         
   this.setNSM( 0x1D17B, 0x1D182 );         
   this.setNSM( 0x1D185, 0x1D18B );
   this.setNSM( 0x1D1AA, 0x1D1AD );

   this.setNSM( 0xE0100, 0xE01EF );
   



   // AL is type 5 and is the last range block. 0x0600-0x060B is continuous AL; 0x060C was set to
   // CS and 0x060E-0x060F to ON, which is why 0x060D is set alone.
   this.setAL( 0x0600, 0x0603 );
   this.setAL( 0x0604, 0x060B );
   this.setAL( 0x060D );
   this.setAL( 0x0616, 0x061A );
   this.setAL( 0x061B );
   this.setAL( 0x061C, 0x061E );
   this.setAL( 0x061F );
   this.setAL( 0x0620 );
   this.setAL( 0x0621, 0x063A );
   this.setAL( 0x063B, 0x063F );
   this.setAL( 0x0640 );
   this.setAL( 0x0641, 0x064A );
   this.setAL( 0x0659, 0x065F );
   this.setAL( 0x066D );
   this.setAL( 0x066E, 0x066F );
   this.setAL( 0x0671, 0x06D3 );
   this.setAL( 0x06D4 );
   this.setAL( 0x06D5 );
   // 0x06DD, 0x06E5-0x06E6 and 0x06EE-0x06EF fill the slots between NSM, ON and EN entries, so
   // 0x06D6 through 0x06FF all carry a non-default type.
   this.setAL( 0x06DD );
   this.setAL( 0x06E5, 0x06E6 );
   this.setAL( 0x06EE, 0x06EF );
   this.setAL( 0x06Fa, 0x06FC );
   this.setAL( 0x06FD, 0x06FE );
   this.setAL( 0x06FF );
   // 0x070F between 0x070E and 0x0710 was set to BN, and 0x0711 to NSM.
   this.setAL( 0x0700, 0x070D );
   this.setAL( 0x070E );
   this.setAL( 0x0710 );
   this.setAL( 0x0712, 0x072F );
   this.setAL( 0x074B, 0x074C );
   this.setAL( 0x074D, 0x074F );
   // 0x0750-0x07BF is AL except 0x07A6-0x07B0, which NSM set; from 0x07C0 on, the codes are R.
   this.setAL( 0x0750, 0x077F );
   this.setAL( 0x0780, 0x07A5 );
   this.setAL( 0x07B1 );
   this.setAL( 0x07B2, 0x07BF );

   // 0xFB50 through 0xFD3D is continuous AL across three calls. 0xFD3E-0xFD3F were set to ON
   // before, so the run resumes at 0xFD40.
   this.setAL( 0xFB50, 0xFBB1 );
   this.setAL( 0xFBB2, 0xFBD2 );
   this.setAL( 0xFBD3, 0xFD3D );
   this.setAL( 0xFD40, 0xFD4F );
   this.setAL( 0xFD50, 0xFD8F );
   this.setAL( 0xFD90, 0xFD91 );
   this.setAL( 0xFD92, 0xFDC7 );
   // 0xFDD0-0xFDEF are never assigned and stay 1. 0xFDFD between the AL calls was set to ON.
   this.setAL( 0xFDC8, 0xFDCF );
   this.setAL( 0xFDF0, 0xFDFB );
   this.setAL( 0xFDFC );
   this.setAL( 0xFDFE, 0xFDFF );
   // With 0xFE75 set alone, 0xFE70 through 0xFEFE is continuous AL.
   this.setAL( 0xFE70, 0xFE74 );
   this.setAL( 0xFE75 );
   this.setAL( 0xFE76, 0xFEFC );
   this.setAL( 0xFEFD, 0xFEFE );


   
   // Each of 0x202A-0x202E gets its own type: 0x202A is 2, 0x202B is 6, 0x202C is 8, 0x202D is 3
   // and 0x202E is 7. No earlier call writes these codes, so their place at the end does not
   // affect the result.
   this.setLRO( 0x202D );   
   this.setRLO( 0x202E );   
   this.setLRE( 0x202A );   
   this.setRLE( 0x202B );   
   this.setPDF( 0x202C );
  }
 
 /**
  * Returns whatever the constructor last wrote for ch, or 1 for codes it never assigned. Example:
  * getType(' ') reads entry 0x20, set by setWS, and returns 18. Surrogate halves 0xD800-0xDFFF are
  * never assigned, so a char taken from a supplementary character yields 1.
  */
 public int getType( char ch )
  {
   // A char is unsigned 16-bit, from 0 to 0xFFFF, matching the table's index range.
   if( 0 <= ch && ch <= MAX_INDEX )
    return this._values[ch];

   return 19;
  }
}
