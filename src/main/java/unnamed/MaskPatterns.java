/*
 * Static helpers: a mask predicate over row and column for patterns 1 to 8, a mapping of levels 1
 * to 5 onto 0 to 4, and small checks that throw on unexpected input.
 */
package unnamed;

public abstract class MaskPatterns {

	  public static final int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8};

	  /**
	   * Pattern 8 and any number outside 1 to 7 use the default formula; e.g. pattern 3 masks
	   * columns 0, 3 and 6.
	   */
	  public static boolean getDataMaskBit(int maskPattern, int row, int column) {
		    switch (maskPattern) {
		    case 1:
		        return ((row + column) & 0x01) == 0;
		    case 2:
		    	return (row & 0x01) == 0;
		    case 3:
		    	return column % 3 == 0;
		    case 4:
		    	return ((row + column) % 3) == 0;
		    case 5:
		    	return ((column / 3 + row / 2) & 0x01) == 0;
		    case 6:
		    	return (row * column) % 6 == 0;
		    case 7:
		    	return (row * column) % 6 < 3;
		    default:
		    	return (((row * column) % 3 + (row + column)) & 0x01) == 0;
		    }
		  }
	

	  public static final int[] ecLevelBits = {2, 1, 4, 3};

	  public static byte toEcLevelBits(int ecLevel) {
		    switch (ecLevel) {
		    case 1:
		    	return 0;
		    case 2:
		    	return 1;
		    case 3:
		    	return 2;
		    case 4:
		    	return 3;
		    case 5:
		    	return 4;
		    default:
		    	// throw null raises a NullPointerException for any level outside 1 to 5.
		    	throw null;
		    }
		  }
	  
	  /**
	   * Returns on null; any other object calls Assertions.fail().
	   */
	  public static void throwIfPresent(Object obj) {
		    if (obj == null) {
		      return;
		    }
		    Assertions.fail();
		  }

	  public static boolean isNotNull(Object obj) {
		    return !(obj == null);
		  }
	  
	  public static int decrementNonZero(int i) {
		    if (i == 0) {
		      throw null;
		    }
		    return i - 1;
		  }
	  
	  /**
	   * Returns the first n entries of sequence, so 3 gives {1,2,3}; n above 8 makes arraycopy
	   * throw.
	   */
	  public static int[] copyPrefix(int n) {
		    int[] copy = new int[n];
		    System.arraycopy(sequence, 0, copy, 0, n);
		    return copy;
		  }

}
