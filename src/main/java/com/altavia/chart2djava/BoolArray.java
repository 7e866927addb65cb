package com.altavia.chart2djava;

/**
BoolArray is used as a container object for storing booleans in a system independent way.
It is a growable array: the capacity doubles as elements are added past it.

 */

public class BoolArray extends ChartObj
{
	/**
	 * Smallest capacity any buffer gets, except the no-argument constructor, which starts at 16.
	 */
	private static int minimumMaxCapacity = 8;
	private boolean[] dataBuffer;					// boolean elements of the array
	private int maxCapacity;			// maximum number of elements the current buffer can hold
	private int length;				// current number of elements in the array
	
	/**
	 * No bounds checks: a range past either array throws ArrayIndexOutOfBoundsException, a null
	 * array on either side copies nothing, and a count of zero or less copies nothing.
	 */
	private static void arrayCopy(boolean[] source, int sourceoffset, boolean[] dest, int destoffset, int count) {
		
		int i;
		if (source!=null && dest!=null) {
			for (i=0; i<count;i++) {
				// Copies forward, lowest index first. With the same buffer on both sides and
				// destoffset above sourceoffset, later reads see values already written by this
				// loop.
				dest[destoffset+i] = source[sourceoffset+i];
			}
		}
	}

	/**
	 * Copies between backing buffers, so the range may reach unused slots past source's length;
	 * dest's length is not changed.
	 */
	public static void copyArray(BoolArray source, int sourceoffset, BoolArray dest, int destoffset, int count) {
		
		if (source!=null && dest!=null) {
			arrayCopy(source.dataBuffer,sourceoffset,dest.dataBuffer,destoffset,count);
		}
	}

	/**
	 *  Set elements of array to value
	 */
	private void initializeArray(boolean value) {
		
		int i;
		// Only the first length slots are set; slots past length keep whatever the buffer holds.
		for (i=0; i<length;i++) {
			dataBuffer[i]=value;
		}
	}

	/**
	Create an empty BoolArray object.
	*/
	public BoolArray() {
		dataBuffer = new boolean[16];
		maxCapacity = 16;
		length = 0;
	}

	/**
	Create an BoolArray object and initialize with n elements set to false.
	@param  n number of elements to add to the BoolArray.
	*/
	public BoolArray(int n) {
		// A negative n gives an empty array; capacity never falls below minimumMaxCapacity.
		n = Math.max(n,0);
		maxCapacity = Math.max(n, minimumMaxCapacity);
		length = n;
		dataBuffer = new boolean[maxCapacity];
		initializeArray(false);
	}

	/**
	Copy the contents and parameters of the specified BoolArray object to current BoolArray object
	@param  source BoolArray object to copy
	*/
	public void copy(BoolArray source) {
		// Gets a new buffer of the source's capacity, so the two objects share no storage.
		if (source!=null) {
			maxCapacity = source.maxCapacity;
			length = source.length;
			dataBuffer = new boolean[maxCapacity];
			// Only length elements are copied; slots past length in the new buffer are false.
			arrayCopy(source.dataBuffer,0,dataBuffer,0,length);
		}

	}

	/**
	Create a copy of the current BoolArray object
	@return returns Object that is a copy of the current object
	*/
	@Override
	public Object clone() {
		
		// The 16-slot buffer made here is replaced by copy with one of the source's capacity.
		BoolArray result = new BoolArray();
		result.copy(this);
		return result;
	}

	/**
	 Change max capacity of current array to newcapacity.
	 @param  newcapacity maximum capacity of the array.
	 */
	private void resizeCapacity(int newcapacity) {
		
		// Requests below minimumMaxCapacity are raised to it; a capacity below the current length
		// truncates the array to that capacity.
		newcapacity = Math.max(newcapacity,minimumMaxCapacity);
		this.maxCapacity = newcapacity;
		boolean[] newbuffer = new boolean[this.maxCapacity];
		// Truncating here keeps the copy below within the new buffer.
		if (this.maxCapacity<= this.length)
			this.length=this.maxCapacity;
		// Slots from length up to the new capacity are false in the new buffer.
		arrayCopy(this.dataBuffer, 0, newbuffer, 0, this.length);
		this.dataBuffer = newbuffer;
	}

	/**
	Set capacity to minimum, remove all data from array, and set length to 0.
	*/
	public void clear() {
		// Replaces the buffer, so arrays returned earlier by getDataBuffer still refer to the old
		// one.
		maxCapacity = minimumMaxCapacity;
		length = 0;
		dataBuffer = new boolean[maxCapacity];					
	}

	/**
	Insert the flag into the array at position index.
	@param  index element that specified flag will be placed
	@param r the flag to insert into the array
	@return returns the length of the array
	*/
	public int insert(int index, boolean r) {
		
		// Only an index inside [0, length) inserts; an index equal to length or outside changes
		// nothing, so use add to append.
		if (index >= 0 && index < length) {
			
			// Grows first so the slot at the new length - 1 exists before the shift writes into
			// it.
			setLength(length+1);
			
			// Shifts from the top down so each element moves before it is overwritten. E.g.
			// [a,b,c] with insert(1,x): length becomes 4, slot 3 gets c, slot 2 gets b, then slot
			// 1 gets x, giving [a,x,b,c].
			for (int i = length - 1; i > index; i--) {
				dataBuffer[i] = dataBuffer[i - 1];
			}
			dataBuffer[index] = r;
		}
		return length;
	}

	/**
	Delete the element from the array at position index
	@param  index element to be deleted from array
	@return returns the length of the array
	*/
	private int removeAt(int index) {
		
		// An out-of-range index changes nothing; the freed top slot keeps its old value.
		if (index >= 0 && index < length) {
			// Shifts from index upward, each slot taking its right neighbour; e.g. [a,b,c] with
			// delete(1) gives [a,c], and c stays in slot 2 of the buffer.
			for (int j = index; j < length - 1; j++) {
				dataBuffer[j] = dataBuffer[j + 1];
			}

			setLength(length-1);
		}

		return length;
	}	
	
	/**
	Delete the element from the array at position index
	 @param index element to be deleted from array
	 @return returns the length of the array
	 */
	public int delete(int index) {
		return removeAt(index);
	}

	/**
	Change number of elements in the array.  If the new length exceeds the
	capacity of the array then the capacity will be increased.
	@param newlength the length of the array
	*/
	private int setLength(int newlength) {
		
		// Negative lengths are ignored. Capacity doubles until it fits, e.g. 8 with newlength 20
		// gives 16, then 32. New slots from growing are false.
		if (newlength >= 0) {
			if (newlength>maxCapacity) {
				do {
					maxCapacity*=2;
				} while (maxCapacity<newlength);
				// resizeCapacity sets maxCapacity again from the doubled value. Length is still
				// the old one here and fits the larger buffer, so nothing is truncated.
				resizeCapacity(maxCapacity);
			}
			// Shrinking only lowers length; the buffer and the values past the new length remain.
			length = newlength;
		}
		return length;
	}

	/**
	Change number of elements in the array.  If the new length exceeds the capacity of the array then the capacity will be increased.
	 @param newlength the length of the array
	 */
	public int resize(int newlength) {
		return setLength(newlength);
	}

	/**
	Add the specified flag to the end of the array
	@param r the flag to add to the array
	@return returns the length of the array
	*/
	public int add(boolean r) {
		
		setLength(length+1);
		// setLength has already raised length, so length - 1 is the new slot.
		dataBuffer[length-1] = r;
		return length;
	}

	/**
	Set elements in current array with  elements from source array
	  @param source the array of flags to set the elements of the current array to
	  @return returns the length of the array
	   */
	public int setElements(boolean[] source) {
		// Unlike nDCopy, the length becomes exactly source.length, shrinking or growing the array.
		int numtocopy = source.length;
		// A null source has already thrown NullPointerException. Growth goes through setLength so
		// capacity covers source.length; a shorter source leaves capacity unchanged.
		if (numtocopy>length()) {
			setLength(numtocopy);
		}
		arrayCopy(source, 0, this.dataBuffer, 0, numtocopy);
		// Set after the copy so a shorter source also shrinks the array; buffer slots past the new
		// length keep their old values.
		length = numtocopy;
		return length;
	}

	/**
	Set elements in the current array with the elements from source array.  This method will change the length of the array to be equal to the length parameter of the input BoolArray object.
	  @param source the BoolArray of flags to set the elements of the current array to
	  @return returns the length of the array
	   */
	public int setElements(BoolArray source) {
		// Copies the source's elements into this array, so the two share no storage.
		int numtocopy = source.length;
		if (numtocopy>length()) {
			setLength(numtocopy);
		}
		arrayCopy(source.dataBuffer, 0, this.dataBuffer, 0, numtocopy);
		length = numtocopy;
		return length;
	}

	/**
	Set element at specified index to specified flag
	@param index element to set
	@param r value of specified element
	  */
	public void setElement(int index, boolean r) {
		
		// An index equal to length appends; any other out-of-range index is ignored.
		if (index == length)
			this.add(r);
		else
			if (index >=0 && index< length)
				dataBuffer[index] = r;
		
	}

	/**
	Return the flag at the index element offset
	@param index element offset to return
	@return flag of element at specified index
	  */
	public boolean getElement(int index) {
		
		// An out-of-range index returns false rather than throwing.
		boolean result = false;
		if (index >= 0 && index < length) {
			result = dataBuffer[index];
		}
		return result;
	}

	/**
	Return boolean[] contained in object.
	@return boolean[] containing current array
	 */
	public boolean[] getDataBuffer() {
		// Returns the backing buffer itself, including slots past length; writes through it change
		// this array.
		return dataBuffer;
	}

	/**
	Return a copy of the elements contained in object.
	 @return boolean[] containing copy of current array elements
	   */
	public boolean[] getElements() {
		// Returns a new array of exactly length elements.
		boolean result[] = new boolean[length];
		arrayCopy(dataBuffer, 0, result, 0, length);
		return result;
	}

	/**
	Return the length of the array.
	@return the length of the array
	*/
	public int length() {
		return length;
	}

	/**
	Return boolean[] contained in object.
	 @return boolean[] containing current array
	  */
	public boolean[] DataBuffer() {
		// Same buffer as getDataBuffer, not a copy.
		return dataBuffer;
	}
}
