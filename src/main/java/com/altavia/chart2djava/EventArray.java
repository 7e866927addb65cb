package com.altavia.chart2djava;

import java.util.Vector;

//******************************************************************************
// Class: EventArray
//
// Purpose: This class handles event arrays data.
//
/**
This class handles event arrays data.
**/
//******************************************************************************
public class EventArray
    {

    protected static int minimumMaxCapacity = 8;
    protected ChartEvent[] dataBuffer = new ChartEvent[minimumMaxCapacity];
    protected int maxCapacity = minimumMaxCapacity;
    protected int length = 0;


 public static void arrayCopy(ChartEvent[] source, int sourceoffset,
                ChartEvent[] dest, int destoffset, int count)
            {
            // Copying stops silently if either array is null and does nothing when count is 0 or
            // less. Elements are copied as references, in forward order.
            if((source != null) && (dest != null))
            for(int i = 0; i < count; i++)
             {
             dest[destoffset+i] = source[sourceoffset+i];
             }

            }

  public static void copyArray(EventArray source,int sourceoffset,
                                   EventArray dest,int destoffset, int count)
               {
               if((source != null) && (dest != null))
                   arrayCopy(source.dataBuffer,sourceoffset,dest.dataBuffer,destoffset,count);

               }

  public static Vector<EventArray> TypeSafeVectorCopy(Vector<EventArray> source)
               {
               int l = source.size();
               // The copy is shallow: the result shares the same EventArray objects. It grows by
               // 10 slots at a time.
               Vector<EventArray> result = new Vector<EventArray>(l,10);
               for(int i = 0; i < source.size(); i++)
                {
                result.add(i,source.get(i));
                }
               return result;
               }

//##############################################################################
//
// Purpose:  Constructor
//##############################################################################

  public EventArray()
            {
            }


  // n is the number of items in the initial array
 //##############################################################################
 //
 // Purpose:  Constructor - sets number of elements,
 //                         maximum capacity, and allocates memory
  //##############################################################################

  public EventArray(int n)
            {

            // A negative n is treated as 0. The n slots counted in length start out null.
            n = Math.max(n,0);
            maxCapacity = Math.max(n,minimumMaxCapacity);
            length = n;
            dataBuffer = new ChartEvent[maxCapacity];
            }

   //##############################################################################
 //
 // Purpose:  Constructor - sets number of elements,
 //                         maximum capacity
  //##############################################################################
  // x is the initial array of values
  // maxcap is the maximum capacity
  // the maxcapacity of the array is set to the larger of maxcap or the size of a
  // possibly array passed to the constructor.
  // If the size of the array passed to the constructor is larger than maxcap then
  // the length is set to the length of maxcap.

  public EventArray(ChartEvent[] x, int maxcap)
            {

            maxcap = Math.max(maxcap, minimumMaxCapacity);
            // Capacity covers the whole of x, but length is capped at maxcap. Example: x.length 20
            // and maxcap 10 give capacity 20 and length 10.
            maxCapacity = Math.max(x.length,maxcap);
            length = Math.min(x.length,maxcap);
            dataBuffer = new ChartEvent[maxCapacity];
            arrayCopy(x,0,dataBuffer,0,length);

            }



   //##############################################################################
 //
 // Purpose:  Constructor - sets number of elements,
 //                         maximum capacity to size of initial array
  //##############################################################################

  public EventArray(ChartEvent[] x)
            {
            maxCapacity = Math.max(x.length,minimumMaxCapacity);
            length = x.length;
            dataBuffer = new ChartEvent[maxCapacity];
            arrayCopy(x,0,dataBuffer,0,length);
            }


//##############################################################################
// Purpose:  Method that copies an array
//##############################################################################

  public void copy(EventArray source)
            {
            if(source != null)
            {
            // The buffer is reallocated at the source's capacity, so this array becomes
            // independent of the source buffer while still sharing its element objects.
            maxCapacity = source.maxCapacity;
            length = source.length;
            dataBuffer = new ChartEvent[maxCapacity];
            arrayCopy(source.dataBuffer,0, dataBuffer,0,length);
            }

             }

  // Copies elements into the existing buffer without changing
  // this array's length or capacity.
  public void nDCopy(EventArray source)
            {
            if(source != null)
            {
            // Only the overlapping prefix is copied, and this array's length and capacity stay as
            // they are.
            int numtocopy = Math.min(length, source.length);
            arrayCopy(source.dataBuffer,0, dataBuffer,0,numtocopy);
            }

             }


//##############################################################################
// Purpose: Method that returns a cloned duplicate.
//##############################################################################

   public Object clone()
       {
       EventArray result = new EventArray();
       // The result is a shallow clone: it has a new buffer, but the ChartEvent objects are
       // shared.
       result.copy(this);
       return result;
       }

 //########################################################
 //
 // Purpose: Method that resets the size of an array.
 //########################################################
 public void resizeCapacity(int newcapacity)
    {
    // Capacity never drops below minimumMaxCapacity, so TrimToSize on a 3-element array still
    // leaves 8 slots.
    newcapacity = Math.max(newcapacity, minimumMaxCapacity);
    maxCapacity = newcapacity;
    ChartEvent[] newbuffer = new ChartEvent[maxCapacity];
    // Shrinking below the current length truncates the data. Example: length 12 with new capacity
    // 8 keeps 8 elements.
    if (maxCapacity <= length)
        length = maxCapacity;

    arrayCopy(dataBuffer,0,newbuffer,0,length);

    dataBuffer = null;
    dataBuffer = newbuffer;
    }

  public void reset()
            {
            clear();
            }

  public void clear()
            {
            // Clearing also shrinks capacity back to the minimum, discarding the old buffer.
            maxCapacity = minimumMaxCapacity;
            length = 0;
            dataBuffer = null;
            dataBuffer = new ChartEvent[maxCapacity];
            }

  // Shift elements of array to the left by the shift amount
   // shift amount MUST be greater than or equal to zero
  // and less than the length of the array.

 public void shiftLeft(int shiftcount,boolean fillzero)
         {
         // The length never changes here. Without fillzero, the last shiftcount slots keep their
         // old references, which now also appear earlier in the array.
         if((shiftcount < 0) || (shiftcount >= length)) return;

         for(int i = 0; i < length-shiftcount; i++)
             dataBuffer[i] = dataBuffer[shiftcount+i];

         if(fillzero)
             {
            for(int i = length-shiftcount; i < length; i++)
              dataBuffer[i] = new ChartEvent();

             }

          }

   public void shiftRight(int shiftcount,boolean fillzero)
               {
               if((shiftcount < 0) || (shiftcount >= length)) return;

               // The loop runs from high to low index because source and destination overlap
               // within the same buffer.
               for(int i = length-1; i >= shiftcount; i--)
                   dataBuffer[i] = dataBuffer[i - shiftcount];

               if(fillzero)
                   {
                   for(int i = 0; i < shiftcount; i++)
                     dataBuffer[i] = new ChartEvent();
                   }

                }

  // Shift elements of array to the left by the shift amount
   // shift amount MUST be greater than or equal to zero
  // and less than the length of the array.

 public  int shiftLeftThenResize(int shiftcount, boolean trim)
         {
         if((shiftcount < 0) || (shiftcount >= length)) return length;

         shiftLeft(shiftcount,false);
         // The shift leaves stale entries at the tail, and shrinking the length by shiftcount
         // drops them from the visible range.
         resize(length - shiftcount);

         if(trim)
             {
             TrimToSize();
             }

         return length;
         }

 // Insert value at specified location of array
 // index MUST be greater than or equal to zero
  // and less than the length of the array.
public int insert(int index, ChartEvent r)
    {
    // An index equal to length is rejected, so insert cannot append; use add or setElement(length,
    // r) for that.
    if((index < 0) || (index >= length)) return length;

    setLength(length+1);

    // Elements are moved from the end backwards so that each slot is read before it is
    // overwritten.
    for(int i = length-1; i > index; i--)
         dataBuffer[i] = dataBuffer[i-1];

    dataBuffer[index] = r;

    return length;
    }

// Deletes/removes element from array at specified location
// index MUST be greater than or equal to zero
// and less than the length of the array.
public int removeAt(int index)
      {
      if((index < 0) || (index >= length)) return length;

      for(int j = index; j < length-1; j++)
          dataBuffer[j] = dataBuffer[j+1];

      setLength(length-1);

      return length;
      }

public int delete(int index)
      {
      return removeAt(index);
      }

// Sets the length of the array
// if the length passed in is larger than the MaxCapacity
// then the buffer is enlarged until it is large enough.
public int setLength(int newlength)
     {
     if(newlength < 0) return length;

     if(newlength > maxCapacity)
        {
        // Capacity doubles until it reaches the new length, so repeated add calls cost amortized
        // constant time. Example: capacity 8 and new length 20 gives 16, then 32.
        do{ maxCapacity = 2*maxCapacity;
            }
            while(maxCapacity < newlength);

        // resizeCapacity keeps the first length elements, so existing data survives the growth
        // before length is changed below.
        resizeCapacity(maxCapacity);
        }

     length = newlength;
     return length;
     }

public void TrimToSize()
     {
     // The resulting capacity is length, but never less than the minimum capacity.
     resizeCapacity(length);
     }

public int resize(int newlength)
      {
      return setLength(newlength);
      }

public int add(ChartEvent r)
    {
    setLength(length+1);
    dataBuffer[length-1] = r;

    return length;
    }


// adds array of values at end of original array
public int addRange(ChartEvent[] x)
    {

    int originalsize = length;

    setLength(length+x.length);

    // The copy starts at the old length, which was saved before setLength changed it.
    arrayCopy(x,0,dataBuffer,originalsize,x.length);

    return length;
    }

 public int setElements(ChartEvent[] source)
      {
      int numtocopy = source.length;
      // Length always becomes source.length, so a shorter source shrinks the array rather than
      // overwriting only a prefix.
      if(numtocopy > length)
          setLength(numtocopy);

      arrayCopy(source,0,dataBuffer,0,numtocopy);

      length = numtocopy;
      return length;
      }

    public int setElements(ChartEvent[] source, int count)
            {
            // The count is capped by the source size, so a count larger than the source copies
            // only what exists.
            int numtocopy = Math.min(count, source.length);
            if(numtocopy > length)
                 setLength(numtocopy);

            arrayCopy(source,0,dataBuffer,0,numtocopy);

            length = numtocopy;
            return length;
            }

    public int setElements(EventArray source,int count)
                {
                return setElements(source.dataBuffer,count);
                }


    public int setElements(EventArray source)
                {
                return setElements(source.dataBuffer,source.length);
                }


// Sets the element at the location. The location is
// in units of the array index, starting at zero.
// A location equal to the length of the array is
// equivalent to adding the value at the end of the array;
// other locations outside the array are ignored.

public void setElement(int index, ChartEvent r)
    {
    // An index equal to length appends through add and grows the array. Any other out-of-range
    // index is silently ignored.
    if(index == length)
        add(r);
    else if((index >=0) && (index < length))
    dataBuffer[index] = r;

     }

// Return the element at the location. The location is
// in units of the array index, starting at zero.
// Locations outside the length of the array
// return a new default ChartEvent.

public ChartEvent getElement(int index)
    {
    ChartEvent result = new ChartEvent();
    // An in-range index returns the stored reference itself, which may be null. An out-of-range
    // index returns a fresh default ChartEvent that is not stored.
    if((index >= 0) && (index < length))
        result = dataBuffer[index];
      return result;
    }

//  Return the elements of the array.
// Returns an array with size = length
// where length may be less than or
// equal to the dataBuffer size.
public ChartEvent[] getElements()
    {
    // The result is sized to length rather than capacity and holds the same element references.
    ChartEvent[] result = new ChartEvent[length];
    arrayCopy(dataBuffer, 0,result, 0, length);

    return result;
    }



// Get a dataBuffer
public ChartEvent[] getDataBuffer()
    {
    // This returns the live internal buffer. It may be longer than length, and writes to it change
    // this array.
    return dataBuffer;
    }

//##############################################################################
//
// Purpose:  Method that returns size of vector array
//##############################################################################

  public int length()
            {
            return length;
            }


//##############################################################################
//
// Purpose:  Method that returns maximum capacity of vector array
//##############################################################################

  public int maxCapacity()
            {
            return maxCapacity;
            }

 //##############################################################################
//
// Purpose:  Method that returns data dataBuffer array
//##############################################################################

  public ChartEvent[] DataBuffer()
            {
            return dataBuffer;
            }

    }
// end of class EventArray
