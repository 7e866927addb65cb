/*
 * Stores a growable grid of doubles as an array of DoubleArray row objects, with a row capacity
 * that can exceed the live row count and a column count tracked apart from each row's own length.
 * Structural edits such as resizing, inserting or removing rows and columns, and shifting loop
 * over the live rows and delegate to DoubleArray, then update numberRows or numberColumns. Element
 * accessors check bounds and quietly ignore the call or return 0.0 or null when out of range
 * instead of throwing. Static helpers copy runs of values between plain arrays, rows of this grid
 * and DoubleArray objects.
 */
package com.altavia.chart2djava;

public class DoubleArray2D {
	/**
	 * Row slots; the array length is the allocated capacity, and only indices below numberRows
	 * hold live rows.
	 */
	DoubleArray[] dataBuffer;
	
	/**
	 * Lower bound for the row capacity set by the constructors and by resizeRowCapacity, so the
	 * doubling in resizeNumRows never starts from zero.
	 */
	static int minimumRowCapacity=2;
	
	int rowCapacity;
	int numberRows;
	/**
	 * Logical width kept by the column methods; getElement and setElement bound-check against it,
	 * while shiftLeftThenResize changes row lengths without updating it.
	 */
	int numberColumns;

	/**
	 * Copies count values from one row of source to one row of dest; a null array makes it return
	 * silently, but indices are not checked, so a run past either end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void arrayCopy(double[][] source, int sourcerow, int sourcecol,
			double[][] dest, int destrow, int destcol, int count)
			{
				if(source==null||dest==null)
				return; 
			
			
				int i;
		
				for(i=0;i<count;i++)
				dest[destrow][destcol+i]=source[sourcerow][sourcecol+i];
		     };

	/**
	 * Same copy, with a plain one-dimensional destination.
	 */
	public static void arrayCopy(double[][] source, int sourcerow, int sourcecol,
			double[] dest, int destcol, int count)
			{
				if(source==null||dest==null)
				return; 
			
			
				int i;
		
				for(i=0;i<count;i++)
				dest[destcol+i]=source[sourcerow][sourcecol+i];
		     };

	/**
	 * Same copy, with a plain one-dimensional source.
	 */
	public static void arrayCopy(double[] source, int sourcecol,
			double[][] dest, int destrow, int destcol, int count)
			{
				if(source==null||dest==null)
				return; 
			
				int i;
				
				for(i=0;i<count;i++)
				dest[destrow][destcol+i]=source[sourcecol+i];
		     };

			 /**
			  * Row-level copies hand the row object picked from dataBuffer to
			  * DoubleArray.copyArray; the row index is not range-checked.
			  */
			 public static void copyArray(DoubleArray2D source, int sourcerow, int sourceoffset,
			DoubleArray dest, int destoffset, int count)
			{
			     DoubleArray.copyArray(source.dataBuffer[sourcerow],sourceoffset,dest,destoffset,count);
		     };
			 
			 public static void copyArray(DoubleArray source, int sourceoffset,DoubleArray2D dest, 
					  int destrow,int destoffset,int count)
					{
					     DoubleArray.copyArray(source,sourceoffset,dest.dataBuffer[destrow],destoffset,count);
				     };
			 
			 public static void copyArray(DoubleArray2D source,int sourcerow, int sourceoffset,DoubleArray2D dest, 
					  int destrow,int destoffset,int count)
					{
					     DoubleArray.copyArray(source.dataBuffer[sourcerow],sourceoffset, dest.dataBuffer[destrow],destoffset,count);
				     };
			 
			 public DoubleArray2D()
				{
					dataBuffer = new DoubleArray[DoubleArray.minimumMaxCapacity];
					rowCapacity = minimumRowCapacity;
					numberRows=0;
				    numberColumns=0;
				 };
				
				public DoubleArray2D(int rows, int columns)
				{
					// Capacity is never below minimumRowCapacity, so rows 0 still allocates two
					// slots; only the first rows slots get DoubleArray objects.
					rowCapacity = Math.max(minimumRowCapacity,rows);
					numberRows=rows;
				    numberColumns=columns;
				    dataBuffer = new DoubleArray[rowCapacity];
				    int i;
				    
				    for(i=0;i<numberRows;i++)
				       dataBuffer[i]=new DoubleArray(columns);
				};
				
				 public DoubleArray2D(double[][] rc, int colmaxcap)
				{
					int columns = ChartSupport.getNumColumns(rc);
					int rows = rc.length;
					int columnsmaxcap;
					int i;
					numberColumns = columns;
					// Each row is built from rc[i] with capacity max(columns, colmaxcap), while
					// numberColumns records the width reported by ChartSupport.getNumColumns.
					columnsmaxcap=Math.max(columns,colmaxcap);
					rowCapacity=Math.max(rows,minimumRowCapacity);
					dataBuffer = new DoubleArray[rowCapacity];
					numberRows = rows;
					
				    for(i=0;i<numberRows;i++)
				       dataBuffer[i]=new DoubleArray(rc[i],columnsmaxcap);
				};
				
				
				 public DoubleArray2D(double[][] rc)
				{
					int columns = ChartSupport.getNumColumns(rc);
					int rows = rc.length;
					int columnsmaxcap;
					int i;
					numberColumns=columns;
					columnsmaxcap = columns;
					rowCapacity=Math.max(rows,minimumRowCapacity);
					numberRows = rows;
				    dataBuffer = new DoubleArray[rowCapacity];
				    for(i=0;i<numberRows;i++)
				       dataBuffer[i]=new DoubleArray(rc[i],columnsmaxcap);
				};
				
			 
			 /**
			  * Each live source row is copied into a new DoubleArray object rather than shared; a
			  * null source leaves this grid unchanged.
			  */
			 public void copy(DoubleArray2D source)
				{
					 int i;
					 
					 if(source==null)
						    return;
					 
					 rowCapacity=source.rowCapacity;
					 numberRows=source.numberRows;
					 numberColumns=source.numberColumns;
					 dataBuffer = new DoubleArray[rowCapacity];
					 
					 for(i=0;i<numberRows;i++)
				    	 {
				    	 dataBuffer[i]=new DoubleArray();
				    	 dataBuffer[i].copy(source.dataBuffer[i]);
				    	 }
				};
				
				 public Object clone()
				{
					 DoubleArray2D result;
					 
					 result= new DoubleArray2D();
					 result.copy(this);
					 return result;
				};
				
				 /**
				  * Changes only each live row's capacity; numberColumns stays as it is.
				  */
				 public void resizeColumnCapacity(int newcolcapacity)
				{
					int i;
					for(i=0;i<numberRows;i++)
				    	dataBuffer[i].resizeCapacity(newcolcapacity);
				};
				
				 /**
				  * Reallocates the slot array at max(newcapacity, 2); a capacity at or below the
				  * live row count drops the trailing rows. Kept rows are copied into new
				  * DoubleArray objects, so references obtained earlier from getRowObject or
				  * DataBuffer no longer belong to the grid.
				  */
				 public void resizeRowCapacity(int newcapacity)
				{
					DoubleArray[] newbuffer;
					int i;
					
					newcapacity=Math.max(newcapacity, minimumRowCapacity);
					
					rowCapacity=newcapacity;
					
					newbuffer = new DoubleArray[rowCapacity];
					
					if(rowCapacity<=numberRows)
					  numberRows=rowCapacity;
					
					for(i=0;i<numberRows;i++)
				    	 {
				    	 newbuffer[i]=new DoubleArray();
				    	 newbuffer[i].copy(dataBuffer[i]);
				    	 }
					
					dataBuffer = newbuffer;
					
				};	
				
				 /**
				  * Sets every live row to newnumcols entries and returns the last row's resulting
				  * length, or 0 when there are no rows.
				  */
				 public int resizeNumColumns(int newnumcols)
				{
					int i;
					int result=0;
					for(i=0;i<numberRows;i++)
				    { dataBuffer[i].setLength(newnumcols);
				     result= dataBuffer[i].length();
				   }		    
					numberColumns=newnumcols;
					return(result);
				};
				
				 public int resizeNumRows(int newlength)
				 {
					int i;
					
					// A negative length is ignored and the current count returned.
					if(newlength<0)
					return numberRows;
					
					// Capacity doubles until it fits, e.g. capacity 2 and newlength 5 goes 2 to 4
					// to 8.
					if(newlength>rowCapacity)
					do
						resizeRowCapacity(2*rowCapacity);
					while(rowCapacity<newlength);
					
					// New rows are created numColumns() long; rows dropped by shrinking have their
					// slots nulled.
					if(newlength>numberRows)
						for(i=numberRows;i<newlength;i++)
						dataBuffer[i]=new DoubleArray(numColumns());
					else if(newlength<numberRows)
					    for(i=newlength;i<numberRows;i++)
					    dataBuffer[i]=null;
					numberRows=newlength;
					return numberRows;
				 };
				 
				 public void reset()
				 {
					clear();
				};
				
				 /**
				  * Empties each live row, shrinks the slot array back to minimumRowCapacity and
				  * sets the row count to 0; numberColumns keeps its old value.
				  */
				 public void clear()
				{
					int i;
					
					for(i=0;i<numberRows;i++)
				    	dataBuffer[i].clear();
					resizeRowCapacity(minimumRowCapacity);
					numberRows=0;
				};	
				
				 public void shiftLeft(int shiftcount, boolean fillzero)
				{
					int i;
					
					for(i=0;i<numberRows;i++)
				    	dataBuffer[i].shiftLeft(shiftcount,  fillzero);
				};
				
				 public void shiftRight(int shiftcount,boolean fillzero)
				{
					int i;
					
					for(i=0;i<numberRows;i++)
				    	dataBuffer[i].shiftRight(shiftcount, fillzero);
				};
				
				 /**
				  * Returns the length reported by the last row, or 0 with no rows; numberColumns
				  * is not updated.
				  */
				 public int shiftLeftThenResize(int shiftcount, boolean trim)
				{
					int i;
					int result=0;
					for(i=0;i<numberRows;i++)
				    result =dataBuffer[i].shiftLeftThenResize(shiftcount,trim);
					return result;
				};
				
				 /**
				  * r needs at least numberRows values, one per row. numberColumns grows only when
				  * index lies inside the current columns, so an insert at index numberColumns
				  * changes the rows but not the count. Returns the last row's length.
				  */
				 public int insertColumn(int index, double[] r)
				{
					int i;
					int result=0;
					
					for(i=0;i<numberRows;i++)
					{
					
					  dataBuffer[i].insert(index,r[i]);
					  result=  dataBuffer[i].length();
				    }
					if(index>=0&&index<numberColumns)
					  numberColumns++;
					
					return(result);
				};
				
				 /**
				  * Same as the double[] form, reading the values from r's backing array.
				  */
				 public int insertColumn(int index, DoubleArray r)
					{
						int i;
						int result=0;
						
						for(i=0;i<numberRows;i++)
						{
						
						  dataBuffer[i].insert(index,r.DataBuffer()[i]);
						  result=  dataBuffer[i].length();
					    }
						if(index>=0&&index<numberColumns)
						  numberColumns++;
						
						return(result);
					};
				
					/**
					 * An out-of-range index or zero columns returns 0 without touching any row;
					 * otherwise returns what the last row's removeAt gave.
					 */
					public int removeColumnAt(int index)
					{
						int i;
						int result=0;
						
						if(numberColumns<=0)
							return result;
						
						if(index<0||index>=numberColumns)
							return result;
						
						for(i=0;i<numberRows;i++)
						{
						
						  result= dataBuffer[i].removeAt(index);
					    }
						
						  numberColumns--;
						  return(result);
					};
					
				
				 public int deleteColumn(int index)
				{
					return(removeColumnAt(index));
				};
				
				  /**
				   * Closes the gap by copying each following row's contents into the row before
				   * it, then drops the duplicated last row through resizeNumRows; e.g. rows A,B,C
				   * with index 0 become B,C,C and then B,C. An out-of-range index returns the
				   * unchanged count.
				   */
				  public int removeRowAt(int index)
				 {
					 int j;
				
					 if(index<0||index>=numberRows)
						  return numberRows;  
					 
					 for(j=index;j<numberRows-1;j++)
					 {
						 // move row over					 
						dataBuffer[j].nDCopy(dataBuffer[j+1]);
					 }
					
					resizeNumRows(numberRows-1); 
					return(numberRows);
				 }; 
				
				
				 public int deleteRow(int index)
				{
					return(removeRowAt(index));	
				};
				
				
				 /**
				  * Capacity shrinks to the row count but not below minimumRowCapacity, then each
				  * row trims its own storage.
				  */
				 public void TrimToSize()
				{
					int i;
					resizeRowCapacity(numberRows);
					for(i=0;i<numberRows;i++)
					  dataBuffer[i].TrimToSize();
				};
				
				 /**
				  * A longer r first adds rows, numColumns() wide, so every value has a row; r must
				  * not be shorter than numberRows. Returns the last row's length.
				  */
				 public int addColumn(double[] r)
				{
					int i;
					
					int result = 0;
					
					if(numberRows<r.length)
						resizeNumRows(r.length);
					
					for(i=0;i<numberRows;i++)
					{
					  dataBuffer[i].add(r[i]);
					  result=  dataBuffer[i].length();
					}
					
					numberColumns++;
					return(result);
				
				};
				
				 public int addColumn(DoubleArray r)
					{
						int i;
						
						int result = 0;
						
						if(numberRows<r.length)
							resizeNumRows(r.length);
						
						for(i=0;i<numberRows;i++)
						{
						  dataBuffer[i].add(r.DataBuffer()[i]);
						  result=  dataBuffer[i].length();
						}
						
						numberColumns++;
						return(result);
					
					};
					
					
				 /**
				  * The first row added sets the grid width to r.length; later rows copy only as
				  * many values as fit the existing row length.
				  */
				 public int addRow(double[] r)
				{
					resizeNumRows(numberRows+1);
					
					if(numberRows==1)
						resizeNumColumns(r.length);
					
					setRow(numberRows-1,r);
					return(numberRows);
				};
					
				 /**
				  * Unlike the double[] form, the width is never adjusted; the new row takes r's
				  * contents through nDCopy.
				  */
				 public int addRow(DoubleArray r)
					{
						resizeNumRows(numberRows+1);
						setRow(numberRows-1,r);
						return(numberRows);
					};
				
					 /**
					  * Only an existing index is accepted, so this cannot append. Rows from index
					  * on move down one, copied from the end backwards so no row is overwritten
					  * before it has moved, then r fills slot index.
					  */
					 public int insertRow(int index, double[] r)
					 {
						int i;
						
						if(index<0||index>=numberRows)
							return(numberRows);
						resizeNumRows(numberRows+1);
						for(i=numberRows-1;i>index;i--)
						  dataBuffer[i].nDCopy(dataBuffer[i-1]);  
						setRow(index,r); 
						return numberRows;
					 };
					 
					  public int insertRow(int index, DoubleArray r)
						 {
							int i;
							
							if(index<0||index>=numberRows)
								return(numberRows);
							resizeNumRows(numberRows+1);
							for(i=numberRows-1;i>index;i--)
							  dataBuffer[i].nDCopy(dataBuffer[i-1]);  // shift rows back, starting from the end
							setRow(index,r); 
							return numberRows;
						 };
					 
				 /**
				  * Appends the first rc[0].length values of rc[i] to each live row, so rc needs at
				  * least numberRows rows of that length; numberColumns becomes the last row's new
				  * length.
				  */
				 public int addColumnRange(double[][] rc)
				{
					int i;
					int result = 0;
					double[] columnbuffer;
					
					int columns = 0;
					int rows = rc.length;
					if(rows>0)
						columns = rc[0].length;
					
					if(rows==0||columns==0)
						return(result);
					
						
					columnbuffer = new double[columns];
					    					
					for(i=0;i<numberRows;i++)
					  {  DoubleArray.arrayCopy(rc[i],0,columnbuffer,0,columns);
					     dataBuffer[i].addRange(columnbuffer);
					     result=dataBuffer[i].length();
					   }
					numberColumns=result;
					return(result);
				};
				
				public int getNumRows()
				{
				return(numberRows);	
				};

				public int getNumColumns()
				{
				return(numberColumns);	
				};
				
				 /**
				  * dim 0 gives rows, dim 1 gives columns, any other value gives 0.
				  */
				 public int getLength(int dim)
				{
				int result=0;
				
				if(dim==0)
				  result = numRows();
				else if(dim==1)
				  result = numColumns();
				
				return(result);
				};
			
				 /**
				  * Out-of-range writes are ignored; the check uses numberColumns, not the row's
				  * actual length.
				  */
				 public void setElement(int row, int col, double r)
				{
					if(row<numberRows&&col<getNumColumns()&&row>=0&&col>=0)
					   dataBuffer[row].DataBuffer()[col]=r;
				};

				 /**
				  * Copies min(source.length, row length) values from the start; extra source
				  * values are dropped and the remaining cells keep their values. An invalid row is
				  * ignored.
				  */
				 public void setRow(int row, double[] source)
				{
					int numtocopy=0;
					
					if(!(row<numberRows&&row>=0))
						return;
					
					numtocopy = Math.min(source.length, dataBuffer[row].length());
					DoubleArray.arrayCopy(source,0,dataBuffer[row].DataBuffer(),0,numtocopy);
				};
				
				 public void setRow(int row, DoubleArray source)
				{
					if(!(row<numberRows&&row>=0))
						return;
					
					dataBuffer[row].nDCopy(source);
				};

				 /**
				  * Returns a new array as long as the row object, independent of numberColumns, or
				  * null for an invalid row.
				  */
				 public double[] getRow(int row)
				{
					int numtocopy=0; 
					double[] rowbuffer=null;
					
					if(!(row<numberRows&&row>=0))
						return(rowbuffer);
					
					numtocopy = dataBuffer[row].length();
					rowbuffer = new double[numtocopy];
					DoubleArray.arrayCopy( dataBuffer[row].getDataBuffer(),0,rowbuffer,0,numtocopy); 
				return(rowbuffer);	
				};

				 /**
				  * Returns the live row object, not a copy; writes through it change the grid
				  * until a capacity resize replaces the row objects.
				  */
				 public DoubleArray getRowObject(int row)
				{
					DoubleArray result=null;
					
					if(row<numberRows&&row>=0)
					   result =dataBuffer[row];
					
					return(result);	
				};
				
				 /**
				  * The column must lie within row 0's length; at most numberRows values are
				  * written, and setElement also ignores any column at or past numberColumns.
				  */
				 public void setColumn(int column, double[] source)
				{
					int numtocopy=0;
					int i;
					
					if(!(numberRows>0&&column<dataBuffer[0].length()&&column>=0))
						return;
					
					numtocopy = Math.min(source.length, numberRows);
					for(i=0;i<numtocopy;i++)
				        setElement(i,column,source[i]);
				      	
				};
				
				 public void setColumn(int column, DoubleArray source)
					{
						int numtocopy=0;
						int i;
						
						if(!(numberRows>0&&column<dataBuffer[0].length()&&column>=0))
							return;
						
						numtocopy = Math.min(source.length(), numberRows);
						for(i=0;i<numtocopy;i++)
					        setElement(i,column,source.DataBuffer()[i]);
					      	
					};

				 /**
				  * Returns numberRows values, or null when there are no rows or the column is
				  * outside row 0's length.
				  */
				 public double[] getColumn(int column)
				{
					int numtocopy=0;
					double[] colbuffer=null;
					int i;
					
					if(!(numberRows>0&&column<dataBuffer[0].length()&&column>=0))
						return(colbuffer);
					
					numtocopy = numberRows;
					colbuffer = new double[numtocopy];
					for(i=0;i<numtocopy;i++)
				        colbuffer[i]= getElement(i,column);
					return(colbuffer);
				};

				 /**
				  * Out-of-range reads give 0.0 instead of an exception.
				  */
				 public double getElement(int row, int col)
				{
					double result=0.0;
					
					if(row<numberRows&&col<getNumColumns()&&row>=0&&col>=0)
					   result = dataBuffer[row].DataBuffer()[col];
				return(result);	
				};


			/**
			 * Reshapes the grid to source.length rows by source[0].length columns and copies that
			 * many values from each source row, so every source row must be at least as long as
			 * the first. An empty source leaves the grid unchanged.
			 */
			public void setElements(double[][] source)
			{
			int rows,cols,numtocopy;
			int i;
			
			cols=0;
			rows=source.length;
			if(rows>0)
				cols=source[0].length;
			
			if(rows==0||cols==0)
			  return;
			
			resizeNumRows(rows);
			resizeNumColumns(cols);
			numtocopy=Math.min(cols,numColumns());
			for(i=0;i<numRows();i++)
				DoubleArray.arrayCopy(source[i],0,dataBuffer[i].DataBuffer(),0,numtocopy);	
			};
			
			/**
			 * Same reshape and copy from another grid, with no empty check, so an empty source
			 * shrinks this grid to zero rows.
			 */
			public void setElements(DoubleArray2D source)
			{
			int rows,cols,numtocopy;
			int i;
			
			rows=source.numRows();
			cols=source.numColumns();
			resizeNumRows(rows);
			resizeNumColumns(cols);
			numtocopy=Math.min(cols,numColumns());
			for(i=0;i<numRows();i++)
				DoubleArray.arrayCopy(source.dataBuffer[i].DataBuffer(),0,dataBuffer[i].DataBuffer(),0,numtocopy);	
			};

			/**
			 * Each row object must hold at least numColumns() values for the copy into the new
			 * rows by columns array.
			 */
			public double[][] getElements()
			{
			double[][] result;
			int i;
			int rows,cols,numtocopy;
			
			rows = numRows();
			cols = numColumns();
			
			numtocopy=cols;
			result = new double[rows][cols];
			for(i=0;i<rows;i++)
			   DoubleArray.arrayCopy(dataBuffer[i].DataBuffer(),0,result[i],0,numtocopy);
			return(result);
			};
			
			/**
			 * Cell count, e.g. 3 rows by 4 columns gives 12.
			 */
			public int length()
			{
			return(numRows()*numColumns());	
			};
			
			public int numRows()
			{
			return(getNumRows());	
			};
			
			public int numColumns()
			{
			return(getNumColumns());	
			};
			
			/**
			 * Exposes the internal slot array itself; its length is the capacity, not the row
			 * count.
			 */
			public DoubleArray[] DataBuffer()
			{
				return dataBuffer;	
			};
			
}
