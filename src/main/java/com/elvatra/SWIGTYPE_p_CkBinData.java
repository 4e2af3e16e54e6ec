/*
 * Holds a native pointer value; getCPtr returns it, or 0 when given null.
 */
package com.elvatra;

public class SWIGTYPE_p_CkBinData {

	protected SWIGTYPE_p_CkBinData(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	protected SWIGTYPE_p_CkBinData() {
		swigCPtr = 0;
	}

	protected static long getCPtr(SWIGTYPE_p_CkBinData obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	private final long swigCPtr;

}
