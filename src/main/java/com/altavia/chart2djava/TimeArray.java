package com.altavia.chart2djava;

import java.util.GregorianCalendar;

/**
TimeArray is used as a container object for storing GregorianCalendar time stamps in a system independent way.
It is a growable array: the capacity doubles as elements are added past it.

 */

public class TimeArray extends ChartObj
{
	/**
	 * Smallest capacity any buffer gets, except the no-argument constructor, which starts at 16.
	 */
	private static int minimumMaxCapacity = 8;
	/**
	 * Slots from length up to maxCapacity may hold old references or null. They are never
	 * returned.
	 */
	private GregorianCalendar[] dataBuffer;		// time stamp elements of the array
	private int maxCapacity;			// maximum number of elements the current buffer can hold
	private int length;				// current number of elements in the array

	/**
	 * No bounds checks: a range past either array throws ArrayIndexOutOfBoundsException, a null
	 * array on either side copies nothing, and a count of zero or less copies nothing.
	 */
	private static void arrayCopy(GregorianCalendar[] source, int sourceoffset, GregorianCalendar[] dest, int destoffset, int count) {

		int i;
		if (source!=null && dest!=null) {
			for (i=0; i<count;i++) {
				dest[destoffset+i] = source[sourceoffset+i];
			}
		}
	}

	/**
	Create an empty TimeArray object.
	*/
	public TimeArray() {
		dataBuffer = new GregorianCalendar[16];
		maxCapacity = 16;
		length = 0;
	}

	/**
	Copy the contents and parameters of the specified TimeArray object to current TimeArray object
	@param  source TimeArray object to copy
	*/
	private void copy(TimeArray source) {
		// Calendars are mutable, so each one is cloned: the copy shares no time stamp with the
		// source.
		if (source!=null) {
			// The capacity is copied along with the data, so the copy has room to grow just like
			// the source.
			maxCapacity = source.maxCapacity;
			length = source.length;
			dataBuffer = new GregorianCalendar[maxCapacity];
			for (int i=0; i<length; i++) {
				if (source.dataBuffer[i] != null)
					dataBuffer[i] = (GregorianCalendar) source.dataBuffer[i].clone();
			}
		}
	}

	/**
	Create a copy of the current TimeArray object
	@return returns Object that is a copy of the current object
	*/
	@Override
	public Object clone() {

		// The buffer of 16 from the constructor is replaced by copy.
		TimeArray result = new TimeArray();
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
		// When called from setLength, this equals the doubled value already stored.
		this.maxCapacity = newcapacity;
		GregorianCalendar[] newbuffer = new GregorianCalendar[this.maxCapacity];
		if (this.maxCapacity<= this.length)
			this.length=this.maxCapacity;
		arrayCopy(this.dataBuffer, 0, newbuffer, 0, this.length);
		this.dataBuffer = newbuffer;
	}

	/**
	Set capacity to minimum, remove all data from array, and set length to 0.
	*/
	public void clear() {
		// The capacity drops to minimumMaxCapacity (8), below the 16 a new array gets.
		maxCapacity = minimumMaxCapacity;
		length = 0;
		dataBuffer = new GregorianCalendar[maxCapacity];
	}

	/**
	Delete the element from the array at position index
	@param  index element to be deleted from array
	@return returns the length of the array
	*/
	private int removeAt(int index) {

		// An out-of-range index changes nothing; the freed top slot keeps its old reference.
		if (index >= 0 && index < length) {
			for (int j = index; j < length - 1; j++) {
				dataBuffer[j] = dataBuffer[j + 1];
			}

			// Shrinking never reallocates, so the capacity stays the same.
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
		// gives 16, then 32. New slots from growing are null.
		if (newlength >= 0) {
			// maxCapacity is never below minimumMaxCapacity, so doubling always reaches newlength.
			if (newlength>maxCapacity) {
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
	Add the specified time stamp to the end of the array. The calendar itself is stored, not a copy.
	@param r the time stamp to add to the array
	@return returns the length of the array
	*/
	public int add(GregorianCalendar r) {

		// The array grows first, so slot length-1 is in range for the store.
		setLength(length+1);
		dataBuffer[length-1] = r;
		return length;
	}

	/**
	Return the time stamp at the index element offset
	@param index element offset to return
	@return the stored calendar at specified index, or null if the index is out of range
	  */
	public GregorianCalendar getTimeElement(int index) {

		GregorianCalendar result = null;
		if (index >= 0 && index < length) {
			// The stored calendar itself is returned, so changing it changes the array.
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
