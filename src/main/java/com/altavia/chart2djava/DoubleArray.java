package com.altavia.chart2djava;

/**
DoubleArray is used as a container object for storing doubles in a system independent way.
It is a growable array: the capacity doubles as elements are added past it.

 */

public class DoubleArray extends ChartObj
{
	/**
	 * Smallest capacity any buffer gets, except the no-argument constructor, which starts at 16.
	 */
	static int minimumMaxCapacity = 8;
	private double[] dataBuffer;					// double elements of the array
	/**
	 * Invariant: maxCapacity equals dataBuffer.length, and 0 <= length <= maxCapacity.
	 */
	private int maxCapacity;			// maximum number of elements the current buffer can hold
	int length;				// current number of elements in the array
	
	/**
	 * No bounds checks: a range past either array throws ArrayIndexOutOfBoundsException, a null
	 * array on either side copies nothing, and a count of zero or less copies nothing.
	 */
	public static void arrayCopy(double[] source, int sourceoffset, double[] dest, int destoffset, int count) {
		
		int i;
		if (source!=null && dest!=null) {
			for (i=0; i<count;i++) {
				dest[destoffset+i] = source[sourceoffset+i];
			}
		}
	}
	
	/**
	 * Copies between backing buffers, so the range may reach unused slots past source's length;
	 * dest's length is not changed.
	 */
	public static void copyArray(DoubleArray source, int sourceoffset, DoubleArray dest, int destoffset, int count) {
		
		if (source!=null && dest!=null) {
			// The dest buffer is not grown, so a range past its capacity throws
			// ArrayIndexOutOfBoundsException.
			arrayCopy(source.dataBuffer,sourceoffset,dest.dataBuffer,destoffset,count);
		}
	}
	
	/**
	 *  Set elements of array to value
	 */
	private void initializeArray(double value) {
		
		int i;
		for (i=0; i<length;i++) {
			dataBuffer[i]=value;
		}
	}
	
	/**
	Create an empty DoubleArray object.
	*/
	public DoubleArray() {
		dataBuffer = new double[16];
		maxCapacity = 16;
		length = 0;
	}
	
	/**
	Create an DoubleArray object and initialize with n elements set to 0.0.
	@param  n number of elements to add to the DoubleArray.
	*/
	public DoubleArray(int n) {
		// A negative n gives an empty array; capacity never falls below minimumMaxCapacity.
		n = Math.max(n,0);
		// Example: n = 3 gives capacity 8 and length 3.
		maxCapacity = Math.max(n, minimumMaxCapacity);
		length = n;
		dataBuffer = new double[maxCapacity];
		initializeArray(0.0);
	}
	
	/**
	Create an DoubleArray object and initialize with n elements set to passed double array.
	 @param x input double array
	 @param maxcap maximum number of elements to copy from double array.
	 */
	public DoubleArray(double[] x, int maxcap) {
		
		// maxcap is raised to at least minimumMaxCapacity before it limits the copy. Example: 5
		// values with maxcap 3 gives maxcap 8, capacity 8 and all 5 copied; 20 values with
		// maxcap 10 gives capacity 20 but length 10.
		maxcap = Math.max(maxcap, minimumMaxCapacity);
		maxCapacity = Math.max(x.length,maxcap);
		length = Math.min(x.length, maxcap);
		dataBuffer = new double[maxCapacity];
		arrayCopy(x,0,dataBuffer,0,length);
	}
	
	/**
	Create an DoubleArray object and initialize with  n elements set to passed double array.
	@param  x input double array, copied, so later changes to x do not reach this object
	 */
	public DoubleArray(double[] x) {
		maxCapacity = Math.max(x.length,minimumMaxCapacity);
		length = x.length;
		dataBuffer = new double[maxCapacity];
		arrayCopy(x,0,dataBuffer,0,length);		
	}
	
	/**
	Copy the contents and parameters of the specified DoubleArray object to current DoubleArray object
	@param  source DoubleArray object to copy
	*/
	public void copy(DoubleArray source) {
		// Gets a new buffer of the source's capacity, so the two objects share no storage.
		if (source!=null) {
			maxCapacity = source.maxCapacity;
			length = source.length;
			dataBuffer = new double[maxCapacity];
			arrayCopy(source.dataBuffer,0,dataBuffer,0,length);
		}

	}
	
	/**
	Create a copy of the current DoubleArray object
	@return returns Object that is a copy of the current object
	*/
	@Override
	public Object clone() {
		
		DoubleArray result = new DoubleArray();
		result.copy(this);
		return result;
	}
	
	/**
	copies elements from source to current without changing length/number of elements
	@param  source DoubleArray object to copy
	 */
	public void nDCopy(DoubleArray source) {
		if (source!=null) {
			// Copies only as many elements as both arrays hold; this array's length is unchanged.
			int numtocopy = Math.min(this.length(), source.length());
			arrayCopy(source.dataBuffer, 0, this.dataBuffer, 0, numtocopy);
		}	
	}

	/**
	 Change max capacity of current array to newcapacity.
	 @param  newcapacity maximum capacity of the array.
	 */
	public void resizeCapacity(int newcapacity) {
		
		// Requests below minimumMaxCapacity are raised to it; a capacity below the current length
		// truncates the array to that capacity.
		newcapacity = Math.max(newcapacity,minimumMaxCapacity);
		// Example: length 10 and resizeCapacity(4) gives capacity 8 and length 8.
		this.maxCapacity = newcapacity;
		double[] newbuffer = new double[this.maxCapacity];
		if (this.maxCapacity<= this.length)
			this.length=this.maxCapacity;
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
		dataBuffer = new double[maxCapacity];					
	}
	
	/**
	Shift elements left starting at offset shiftcount.
	@param  shiftcount offset to start shift
	@param  fillzero if true then sets the last shiftcount elements of the array to 0.0.
	 */
	public void shiftLeft(int shiftcount, boolean fillzero) {
		
		int i;	
		// A shiftcount outside [0, length) changes nothing, and the length stays the same.
		// Example: 1 2 3 4 shifted by 1 gives 2 3 4 4, or 2 3 4 0 with fillzero.
		if (shiftcount>=0 && shiftcount<length) {
			// Copies from the bottom up. Each source slot lies above the one written, so it is
			// read before it is overwritten.
			for(i=0;i<length-shiftcount;i++)
				dataBuffer[i] = dataBuffer[shiftcount + i];
			if (fillzero) {
				for(i=length-shiftcount;i<length;i++)
					dataBuffer[i] = 0.0;
			}
		}
	}
	
	/**
	Shift elements right starting at offset shiftcount.
	@param  shiftcount offset to start shift
	@param  fillzero if true then sets the first shiftcount elements of the array to 0.0.
	*/
	public void shiftRight(int shiftcount, boolean fillzero) {

		int i;	
		if (shiftcount>=0 && shiftcount<length) {
			// Copies from the top down so each source slot is read before it is overwritten.
			// Example: 1 2 3 4 shifted by 1 gives 1 1 2 3, or 0 1 2 3 with fillzero.
			for(i=length-1;i>=shiftcount;i--)
				dataBuffer[i] = dataBuffer[i - shiftcount];
			if (fillzero) {
				for(i=0;i<shiftcount;i++)
					dataBuffer[i] = 0.0;
			}
		}
	}

	/**
	Shift elements left starting at offset shiftcount.
	@param shiftcount offset to start shift
	@param trim if true the array will be trimmed to fit data
	@return returns the length of the array
	*/
	public int shiftLeftThenResize(int shiftcount, boolean trim) {
		
		// Drops the first shiftcount elements and shortens the length by that much; trim then cuts
		// capacity to the new length, but not below minimumMaxCapacity.
		if (shiftcount>=0 && shiftcount<length) {
			shiftLeft(shiftcount,false);
			// This shortens the length only; the capacity stays until TrimToSize.
			resize(length-shiftcount);
			if (trim)
				TrimToSize();
		}
		return length;		
	}
		
	/**
	Insert the value into the array at position index.
	@param  index element that specified value will be placed
	@param r the value to insert into the array
	@return returns the length of the array
	*/
	public int insert(int index, double r) {
		
		// Only an index inside [0, length) inserts; an index equal to length or outside changes
		// nothing, so use add to append.
		if (index >= 0 && index < length) {
			
			// The length grows first so the top slot exists. The loop then moves elements up from
			// the top down. Example: 1 2 3 with insert(1, 9) gives 1 9 2 3.
			setLength(length+1);
			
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
	public int removeAt(int index) {
		
		// An out-of-range index changes nothing; the freed top slot keeps its old value.
		if (index >= 0 && index < length) {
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
	public int setLength(int newlength) {
		
		// Negative lengths are ignored. Capacity doubles until it fits, e.g. 8 with newlength 20
		// gives 16, then 32. New slots from growing are 0.0.
		if (newlength >= 0) {
			if (newlength>maxCapacity) {
				// Every path leaves capacity at least minimumMaxCapacity, so each doubling grows
				// it while that value is positive.
				do {
					maxCapacity*=2;
				} while (maxCapacity<newlength);
				resizeCapacity(maxCapacity);
			}
			// When the new length fits the current capacity, the slots between the old and new
			// length keep whatever they last held, such as values dropped by removeAt.
			length = newlength;
		}
		return length;
	}
	
	
	/**
	Change the max capacity parameter of the array to equal the length parameter.
	*/
	public void TrimToSize() {
		// A length below minimumMaxCapacity still leaves that minimum capacity.
		resizeCapacity(this.length);
	}
	
	/**
	Change number of elements in the array.  If the new length exceeds the capacity of the array then the capacity will be increased.
	 @param newlength the length of the array
	 */
	public int resize(int newlength) {
		return setLength(newlength);
	}
	
	/**
	Add the specified value to the end of the array
	@param r the value to add to the array
	@return returns the length of the array
	*/
	public int add(double r) {
		
		setLength(length+1);
		// After setLength, length - 1 is the slot just added.
		dataBuffer[length-1] = r;
		return length;
	}
	
	/**
	Add the specified values to the end of the array
	@param  x the array of values to add to the current array
	@return returns the length of the array
	  */
	public int addRange(double[] x) {
		
		int originalsize = length;
		// A null x throws NullPointerException before anything changes.
		setLength(length+x.length);
		arrayCopy(x,0,dataBuffer,originalsize,x.length);					
		return length;
	}

	/**
	Set elements in current array with  elements from source array
	  @param source the array of values to set the elements of the current array to
	  @return returns the length of the array
	   */
	public int setElements(double[] source) {
		// Unlike nDCopy, the length becomes exactly source.length, shrinking or growing the array.
		int numtocopy = source.length;
		// A shorter source keeps the current capacity; only the length shrinks.
		if (numtocopy>length()) {
			setLength(numtocopy);
		}
		arrayCopy(source, 0, this.dataBuffer, 0, numtocopy);
		length = numtocopy;
		return length;
	}


		
	/**
	Set elements in the current array with the elements from source array.  This method will change the length of the array to be equal to the length parameter of the input DoubleArray object.
	  @param source the DoubleArray of values to set the elements of the current array to
	  @return returns the length of the array
	   */
	public int setElements(DoubleArray source) {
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
	Set element at specified index to specified value
	@param index element to set
	@param r value of specified element
	  */
	public void setElement(int index, double r) {
		
		// An index equal to length appends; any other out-of-range index is ignored.
		if (index == length)
			this.add(r);
		else
			if (index >=0 && index< length)
				dataBuffer[index] = r;
		
	}
	
	/**
	Return the value at the index element offset
	@param index element offset to return
	@return value of element at specified index
	  */
	public double getElement(int index) {
		
		// An out-of-range index returns 0.0 rather than throwing.
		double result = 0.0;
		if (index >= 0 && index < length) {
			result = dataBuffer[index];
		}
		return result;
	}
	
	/**
	Return double[] contained in object.
	@return double[] containing current array
	 */
	public double[] getDataBuffer() {
		// Returns the backing buffer itself, including slots past length; writes through it change
		// this array.
		return dataBuffer;
	}
	
	/**
	Return a copy of the elements contained in object.
	 @return double[] containing copy of current array elements
	   */
	public double[] getElements() {
		// Returns a new array of exactly length elements.
		double result[] = new double[length];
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
	Return double[] contained in object.
	 @return double[] containing current array
	  */
	public double[] DataBuffer() {
		// Same as getDataBuffer: the backing buffer itself, not a copy.
		return dataBuffer;
	}
}
