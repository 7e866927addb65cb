package com.altavia.chart2djava;

/**
IntArray is used as a container object for storing ints in a system independent way.
It is a growable array: the capacity doubles as elements are added past it.

 */

public class IntArray extends ChartObj
{
	/**
	 * Smallest capacity any buffer gets, except the no-argument constructor, which starts at 16.
	 */
	private static int minimumMaxCapacity = 8;
	private int[] dataBuffer;					// int elements of the array
	private int maxCapacity;			// maximum number of elements the current buffer can hold
	private int length;				// current number of elements in the array
	
	/**
	 * No bounds checks: a range past either array throws ArrayIndexOutOfBoundsException, a null
	 * array on either side copies nothing, and a count of zero or less copies nothing.
	 */
	private static void arrayCopy(int[] source, int sourceoffset, int[] dest, int destoffset, int count) {
		
		int i;
		if (source!=null && dest!=null) {
			for (i=0; i<count;i++) {
				dest[destoffset+i] = source[sourceoffset+i];
			}
		}
	}

	/**
	Set every element of the array to value; the length is not changed.
	@param value the value each element is set to
	 */
	public void initializeArray(int value) {
		
		int i;
		// Only elements below length are set. Slots past it keep their values.
		for (i=0; i<length;i++) {
			dataBuffer[i]=value;
		}
	}

	/**
	Create an empty IntArray object.
	*/
	public IntArray() {
		dataBuffer = new int[16];
		maxCapacity = 16;
		length = 0;
	}

	/**
	Copy the contents and parameters of the specified IntArray object to current IntArray object
	@param  source IntArray object to copy
	*/
	private void copy(IntArray source) {
		// Gets a new buffer of the source's capacity, so the two objects share no storage.
		if (source!=null) {
			maxCapacity = source.maxCapacity;
			length = source.length;
			// The buffer has the source's full capacity, but only length elements are copied. The
			// rest are 0.
			dataBuffer = new int[maxCapacity];
			arrayCopy(source.dataBuffer,0,dataBuffer,0,length);
		}

	}

	/**
	Create a copy of the current IntArray object
	@return returns Object that is a copy of the current object
	*/
	@Override
	public Object clone() {
		
		// The 16-slot buffer made here is replaced by copy.
		IntArray result = new IntArray();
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
		// The new buffer starts zeroed, so slots gained by growing read as 0.
		int[] newbuffer = new int[this.maxCapacity];
		if (this.maxCapacity<= this.length)
			this.length=this.maxCapacity;
		arrayCopy(this.dataBuffer, 0, newbuffer, 0, this.length);
		this.dataBuffer = newbuffer;
	}

	/** 
	Reset max capacity of array to minimum, remove all data from array, and set length to 0.
	*/
	public void reset() {
		clear();
	}

	/**
	Set capacity to minimum, remove all data from array, and set length to 0.
	*/
	public void clear() {
		// A fresh buffer of the minimum size is made, so capacity also shrinks after growth.
		maxCapacity = minimumMaxCapacity;
		length = 0;
		dataBuffer = new int[maxCapacity];					
	}

	/**
	Delete the element from the array at position index
	@param  index element to be deleted from array
	@return returns the length of the array
	*/
	private int removeAt(int index) {
		
		// An out-of-range index changes nothing; the freed top slot keeps its old value.
		if (index >= 0 && index < length) {
			for (int j = index; j < length - 1; j++) {
				dataBuffer[j] = dataBuffer[j + 1];
			}

			// Shortening never shrinks the capacity.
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
		// gives 16, then 32. New slots from growing are 0.
		if (newlength >= 0) {
			if (newlength>maxCapacity) {
				// The capacity doubles at least once, and it always starts at least at the
				// minimum, so it grows.
				do {
					maxCapacity*=2;
				} while (maxCapacity<newlength);
				resizeCapacity(maxCapacity);
			}
			length = newlength;
		}
		return length;
	}

	/**
	Add the specified value to the end of the array
	@param r the value to add to the array
	@return returns the length of the array
	*/
	public int add(int r) {
		
		// The length is grown first so that the slot written below exists.
		setLength(length+1);
		dataBuffer[length-1] = r;
		return length;
	}

	/**
	Set element at specified index to specified value
	@param index element to set
	@param r value of specified element
	  */
	public void setElement(int index, int r) {
		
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
	public int getElement(int index) {
		
		// An out-of-range index returns 0 rather than throwing.
		int result = 0;
		if (index >= 0 && index < length) {
			result = dataBuffer[index];
		}
		return result;
	}

	/**
	Return the length of the array.
	@return the length of the array
	*/
	public int length() {
		return length;
	}
}
