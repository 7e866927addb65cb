package com.altavia.chart2djava;

import java.awt.Color;
import java.util.Arrays;

public class Polysurface extends ChartObj {
	
	/**
	 * Point table; polynumpoints counts every allocated slot, including the four extra slots
	 * openPolysurface adds.
	 */
	public class pointListType {
	  int polynumpoints;
	  ChartPoint3D[] polypointlist;
	};
	
	/**
	 * One polygon: its colours plus the run of numedges point indices that starts at edgestart in
	 * polygonedgelist.
	 */
	public class polygonEntryType {
	  Color surfacecolors=Color.blue;	 /* The color of the flat surfaces of the polygon primitive. */
	  Color insidecolors=Color.black;	    /* The color of the insides of the polygon primitive. */
	  Color bordercolor=Color.black;   /* The color of the borders of the polygon primitive. */
	  int numedges; /* The number of edges the polygon has. */
	  int edgestart; /* The starting vertices of the edge list for this polygon. */
	};
	
	/**
	 * numpolygons is the capacity and usedpolygons the count added; tableindex is the next free
	 * slot in polygonedgelist, so each polygon's indices follow the previous polygon's.
	 */
	public class polygonListType {
	  int numpolygons;  /* The maximum number of polygons this polygon list can hold. */
	  int usedpolygons; /* The number of polygons added to the list. */
	  int tablelength;  /* The length of the polygonedgelist. */
	  int pointsperpolygon; /* Most points per polygons stored in list */
	  int tableindex;   /* The tableindex of the polygonedgelist. */
	  polygonEntryType[] polygonentrys;
	  int[] polygonedgelist;
	};
	
	pointListType surfacepointlist;
	polygonListType surfacepolygonlist;
	/**
	 * Three entries per polygon at 3*index, each a neighbouring polygon index or -1 where there is
	 * none.
	 */
	int  adjpolygonlist[];	/* List of polygon numbers which are adjacent to this polygon */
	boolean bAdjPolyListF;
	boolean bEvenGrid;
	/**
	 * Grid type last passed to convertRG2PS, stored before types 2 and 3 are mapped to 0 and 1.
	 */
	int nGridType;
	
	/* DrawPolysurface Fields */
	
	int                  RGRows;
	/**
	 * Grid size, bounds and step sizes, set by convertRG2PS from the first and last points and
	 * read back by reducePolysurface and copy.
	 */
	int                  RGColumns;
	
	double                 RGMinX;
	double                  RGMaxX;
	double                  RGMinY;
	double                  RGMaxY;
	double                  RGStepX;
	double                  RGStepY;
	double                  RGRangeX;
	double                    RGRangeY;
	double                    RGMinZ;
	double                    RGMaxZ;
	double                    RGRangeZ;
	
	SurfaceFunction surfaceFunction=null;
	boolean bWireFrame;
	
	int BI=1;  /* Base index the Delaunay arrays start at */
	/**
	 * Top index and capacity of the 1-based delaunaystack; delaunwork sets the capacity to the
	 * point count.
	 */
	int topstk,maxStack;
	/**
	 * Flat neighbour (Edpntr) and vertex (Vdpntr) tables for Delaunay triangles: entry k (1..3) of
	 * triangle t sits at Edofs[k]+t or Vdofs[k]+t. Edge k joins vertex k to vertex k%3+1, and a
	 * neighbour of 0 means none.
	 */
	int Edpntr[],Vdpntr[];
	/**
	 * Triangle capacity 2n+1: the super-triangle plus two more for each inserted point.
	 */
	int numc;
	
	int[] pointlist,delaunaylist,delaunaystack;
	int pointlistn;
	/**
	 * Records whether the last delaunaySurface call filled the adjacency list.
	 */
	boolean adjtriflag;
	int numtriangles;
	
	/**
	 * Section offsets into Edpntr and Vdpntr, indexed by edge or vertex number 1..3.
	 */
	int Edofs[] = new int[4];
    int Vdofs[] = new int[4];
    boolean delaunayinitf;

    /**
     * Sort record for bsort: bint1 is a bin number and bint2 a 1-based point number. compareTo
     * orders by bin only, and Arrays.sort is stable for objects, so points in the same bin keep
     * their earlier order.
     */
    class bintclass implements Comparable<bintclass> {
    	  public int bint1,bint2;
    	  
    	  public bintclass() {    		
    	  }
    	  
    	  public bintclass(int x,int y) {
    		  bint1=x;
    		  bint2=y;
    	  }
    	  
    	  public int compareTo(bintclass o) {
    		    int result = 0;
    		    bintclass bi = o;
    		    if(bi.bint1 < bint1)
    		      result = 1;
    		    else if(bi.bint1 > bint1)
    		      result = -1;
    		    return result;
    		  }

    };
	
	/**
	 * Empty surface: a zero count leaves polynumpoints at 0.
	 */
	public Polysurface() {
		openPolysurface(0, 0, 0);
	}
	
	/**
	 * Takes numpoints entries from startindex of each array as scattered points and triangulates
	 * them. The 2(n+1) polygon slots cover the 2n+1 triangles that exist before those using
	 * super-triangle vertices are removed.
	 */
	public Polysurface(double[] x,double[] y,double[] z,int startindex,int numpoints) {
		ChartPoint3D points[]=new ChartPoint3D[numpoints];
		for(int i=0;i<numpoints;i++) {
		  points[i]=new ChartPoint3D(x[startindex+i],y[startindex+i],z[startindex+i]);
		}
		openPolysurface(numpoints,(2*(numpoints+1)), 3);
		setPolysurfacePoints(points,0,numpoints);
		delaunaySurface(true);		
	}
	
	public Polysurface(double[] x,double[] y,double[] z,int numpoints) {
		ChartPoint3D points[]=new ChartPoint3D[numpoints];
		for(int i=0;i<numpoints;i++) {
		  points[i]=new ChartPoint3D(x[i],y[i],z[i]);
		}
		openPolysurface(numpoints,(2*(numpoints+1)), 3);
		setPolysurfacePoints(points,0,numpoints);
		delaunaySurface(true);		
	}

	/**
	 * The range is copied first because setPolysurfacePoints reads its array from index 0.
	 */
	public Polysurface(ChartPoint3D[] points,int startindex,int numpoints) {
		openPolysurface(numpoints,(2*(numpoints+1)), 3);
		setPolysurfacePoints(java.util.Arrays.copyOfRange(points,startindex,startindex+numpoints),0,numpoints);
		delaunaySurface(true);
	}
	
	public Polysurface(ChartPoint3D[] points,int numpoints) {
		openPolysurface(numpoints,(2*(numpoints+1)), 3);
		setPolysurfacePoints(points,0,numpoints);
		delaunaySurface(true);
	}
	
	/**
	 * Only allocates the tables; the caller fills the points and polygons.
	 */
	public Polysurface(int numpoints,int numpolygons, int pntsperpoly) {
		openPolysurface(numpoints,numpolygons, pntsperpoly);
	}

	public Polysurface(ChartPoint3D[] grid, int rows, int columns,int gridtype) {
		convertRG2PS(grid,rows,columns,gridtype);		
	}
	
	public Polysurface(int rows, int columns, double x1, double y1,double x2, double y2, SurfaceFunction sf) {
		createPolysurfaceFunction(rows,columns,x1,y1,x2,y2,sf);
	}
	
	public Polysurface(int rows, int columns, double x1, double y1,double x2, double y2, double rdata[], int gridtype) {
		createPolysurfaceEvenGrid(rows,columns,x1,y1,x2, y2, rdata,gridtype);
	}
	
	public Polysurface(Polysurface ps) {
		copy(ps);
	}
	
	/**
	 * Builds a triangle grid whose points average reduction-by-reduction blocks of ps.
	 */
	public Polysurface(Polysurface ps, int reduction) {
		reducePolysurface(ps, reduction,ps.getGridType());
	}
	
	/**
	 * Delaunay work arrays are released before the tables, and only if they were set up.
	 */
	public void closePolysurface() {
	  	if(delaunayinitf) closeDelaunay(); 
		closePolysurfaceX();
	}
	
	/**
	 * Replaces both tables on every call, so any earlier points, polygons or adjacency are lost;
	 * pntsperpoly only sizes the edge table and is kept for copy.
	 */
	public void openPolysurface(int numpnts, int numpolygons, int pntsperpoly) {
		int i;
		
		surfacepointlist=new pointListType();
		surfacepolygonlist=new polygonListType();

	    if(surfacepointlist==null) {
	    	errorCheck(610);
	  	  	return;
	    }  

	    if(surfacepolygonlist==null) {
	    	errorCheck(610);
	      return;
	    }  

	    // A zero count leaves both tables empty with polynumpoints 0 and returns before the grid
	    // and Delaunay fields are reset.
	    if(numpnts==0) {
	      return;
		}
	    
	    /* Extra slots hold the Delaunay super-triangle vertices */
	    numpnts +=4;
	    
	    /* Allocate space for the point table. */
	    surfacepointlist.polypointlist =new ChartPoint3D[numpnts];
	    
	    // Each slot gets its own point object so setLocation can write into any index.
	    for(i=0;i<numpnts;i++) surfacepointlist.polypointlist[i]=new ChartPoint3D();

	    if(surfacepointlist.polypointlist==null) {
	    	errorCheck(600);
	      	return;
	    }

	    // Includes the four extra slots; getPSNumPoints subtracts them again.
	    surfacepointlist.polynumpoints=numpnts;

	    /* Allocate space for the polygon table. */
	    surfacepolygonlist.polygonentrys= new polygonEntryType[numpolygons];

	    for(i=0;i<numpolygons;i++) 
	      surfacepolygonlist.polygonentrys[i]=new polygonEntryType();

	    if(surfacepolygonlist.polygonentrys==null) {
	      surfacepointlist.polypointlist=null;
	      errorCheck(600);
	      return;
	    }  
	    
	    surfacepolygonlist.numpolygons=numpolygons;
	    surfacepolygonlist.pointsperpolygon=pntsperpoly;

	    /* Allocate space for polygon edge table. */
	    surfacepolygonlist.usedpolygons=0;
	    // pntsperpoly indices per polygon plus 10%, truncated: for 10 points the constructors ask
	    // for 22 triangles, giving (int)(1.1*22*3)=72 slots.
	    surfacepolygonlist.tablelength=(int)(1.1*numpolygons*pntsperpoly);
	    surfacepolygonlist.tableindex=0;
	    
	    surfacepolygonlist.polygonedgelist=new int[surfacepolygonlist.tablelength];

	    if(surfacepolygonlist.polygonedgelist==null) {
	      surfacepointlist.polypointlist=null;
	      surfacepolygonlist.polygonentrys=null;
	      errorCheck(600);
	      return;
	    }  
	    
	    // Grid fields are cleared here, so callers that know the grid size must set RGRows and
	    // RGColumns after this call.
	    RGColumns = 0;
	    RGRows    = 0;
	    RGMaxY = 0.0;
	    RGMinY = 0.0;
	    RGMaxX = 0.0;
	    RGMinX = 0.0;
	    RGRangeY = 0.0;
	    RGRangeX = 0.0;
	    RGStepY = 0.0;
	    RGStepX = 0.0;
	    RGRangeZ = 0.0;
	    RGMaxZ = 0.0;
	    RGMinZ = 0.0;

	    // Drops adjacency and Delaunay state tied to the previous tables.
	    adjpolygonlist=null;
	    bAdjPolyListF=false;
	    delaunaylist = null;
	    delaunaystack = null;
	    delaunayinitf = false;
	    bEvenGrid = false;
	    nGridType = 1;
	    bWireFrame=false;
	    Edpntr = null;
	    Vdpntr = null;
		
	}
	
	/**
	 * Integer division drops trailing rows or columns that do not fill a whole block; ps must be a
	 * grid surface with its grid size and steps set.
	 */
	public void reducePolysurface(Polysurface ps,int reduction,int gridtype) {
		  int Rows,Columns,numpnts;
		  int i,j,k,l,r,m,c;
		  int origcols;
		  ChartPoint3D[] lpPointList;
		  double StepX,StepY,MinX,MinY;
		  double newx,newy,rZSum;
		  ChartPoint3D p3d=new ChartPoint3D();
		  
		  Rows = ps.getRGRows()/reduction;
		  Columns = ps.getRGColumns()/reduction;
		  numpnts = Rows*Columns;
		  lpPointList = new ChartPoint3D[numpnts];
		  
		  for(i=0;i<numpnts;i++) lpPointList[i]=new ChartPoint3D();
		  
		  if(lpPointList==null) {
		    errorCheck(600);
		    return;
		  } 	    

		  // New spacing is the old one times reduction, starting from the same minimum corner.
		  StepX = ps.getRGStepX()*reduction;
		  StepY = ps.getRGStepY()*reduction;
		  MinX  = ps.getRGMinX();
		  MinY  = ps.getRGMinY();
		  origcols=ps.getRGColumns();

		  for(i=0;i<Rows;++i) {
		    r = i*reduction;
		    newy = MinY + i*StepY;
		    for(j=0;j<Columns;++j) {
		      newx = MinX + j*StepX;
		      c = j*reduction;
		      // m is the original index of the block's first point, at row r and column c.
		      m=r*origcols + c;
		      rZSum = 0.0;
		      for(k=0;k<reduction;++k)
		      	for(l=0;l<reduction;++l) {
		          // l steps rows and k steps columns: with reduction 2, origcols 10, r=2 and c=6,
		          // m is 26 and the block is 26, 27, 36 and 37.
		          ps.getOnePolysurfacePoint((m+l*origcols+k),p3d);
		          rZSum += p3d.getZ();
		        }
		      // The new point takes the x and y of the block's first point and the block's mean z.
		      p3d.setLocation(newx,newy,(rZSum/(reduction*reduction)));
		      lpPointList[i*Columns+j].setLocation(p3d);
		    }
		  }
		  // The result is always a triangle grid (type 1), which reopens the tables and copies
		  // these points.
		  convertRG2PS(lpPointList, Rows, Columns, 1);
	}
	
	/**
	 * Code 0 asks for a state check and becomes 620 when a table is missing; the resulting code
	 * goes to ChartObj's errorCheck, whose result is returned.
	 */
	public int errorCheck(int nerror) {
	  int result=0;
	  if(nerror==0) {
	    if(surfacepointlist==null) nerror=620;
	    else if(surfacepolygonlist==null) nerror=620;
	    else if(surfacepointlist.polypointlist==null) nerror=620;
	    else if(surfacepolygonlist.polygonentrys==null) nerror=620;
	  }  
	  result=super.errorCheck(nerror);
	  return result;
	}
	
	public Object clone() {
		Polysurface result=new Polysurface();
		result.copy(this);
		return result;
	}
	
	/**
	 * Rebuilds this surface from ps: tables sized like ps, grid fields, points, polygons and, if
	 * present, adjacency. Delaunay work arrays are not copied.
	 */
	public void copy(Polysurface ps) {
	  int i,numpnts,numedges,numpolys,indices[],adjlist[];
	  int[] adjpolylist;
	  Color outsidecolor=Color.black;
	  Color bordercolor=Color.black;
	  ChartPoint3D p3d=new ChartPoint3D();
	  
	  // Room for up to 10 point indices per polygon.
	  indices=new int[10];
	  adjlist=new int[3];
	  
	  numpnts        = ps.getPSNumPoints();
	  numpolys       = ps.getPSMaxPolygons();

	  // getPSNumPoints excludes the four reserved slots, and openPolysurface adds them back.
	  openPolysurface(numpnts,numpolys,ps.getPSPointsPerPolygon());

	  // An empty source leaves this surface empty.
	  if(surfacepointlist.polynumpoints==0) return;

	  RGRows         = ps.getRGRows();   
	  RGColumns      = ps.getRGColumns(); 
	  RGMinX         = ps.getRGMinX();   
	  RGMaxX         = ps.getRGMaxX();   
	  RGMinY         = ps.getRGMinY(); 
	  RGMinZ         = ps.getRGMinZ();   
	  RGMaxZ         = ps.getRGMaxZ(); 
	  RGMaxY         = ps.getRGMaxY();   
	  RGStepX        = ps.getRGStepX(); 
	  RGStepY        = ps.getRGStepY(); 
	  RGRangeX       = ps.getRGRangeX(); 
	  RGRangeY       = ps.getRGRangeY(); 
	  RGRangeZ       = ps.getRGRangeZ();
	  bEvenGrid      = ps.getEvenGridFlag();
	  bWireFrame     = ps.bWireFrame;

	  for(i=0;i<numpnts;i++) {
	  	ps.getOnePolysurfacePoint(i,p3d);
	    surfacepointlist.polypointlist[i].setLocation(p3d);
	  }  
	  
	  // Only the polygons actually added to ps are copied, not its full capacity.
	  numpolys       = ps.getPSNumPolygons();
	  
	  for(i=0;i<numpolys;i++) {
	  	numedges=ps.getPSPolygonIndices(i, indices,outsidecolor,bordercolor);
	  	// getPSPolygonIndices reassigns its Color arguments only inside itself, so the colours are
	  	// read straight from the source entry.
	  	outsidecolor=ps.surfacepolygonlist.polygonentrys[i].surfacecolors;
	  	bordercolor=ps.surfacepolygonlist.polygonentrys[i].bordercolor;
	  	addPolysurfacePolygon(i,indices,numedges,outsidecolor,bordercolor);
	  }
	  
	  adjpolylist=ps.getAdjacentPolygonPntr();
	  
	  if (adjpolylist!= null)
	  {
	    allocAdjacentPolygonList();	    
	    for(i=0;i<numpolys;i++) {
	      ps.getAdjacentPolyList(i, adjlist);
	      addAdjacentPolyList(i, adjlist);
	    }
	  }	 	
	}

	
	/**
	 * Three slots for each polygon of capacity; any existing list is replaced.
	 */
	public void allocAdjacentPolygonList() {
	  if(surfacepointlist.polynumpoints==0) return;
	  if(adjpolygonlist!=null) freeAdjacentPolygonList();
	  adjpolygonlist=new int[surfacepolygonlist.numpolygons*3];
	  
	  if(adjpolygonlist==null) {
	    errorCheck(600);
	    return;
	  }
	  bAdjPolyListF=true;
	}
	
	public void freeAdjacentPolygonList() {
	  if(surfacepointlist.polynumpoints==0) return;
	  if(adjpolygonlist!=null) adjpolygonlist=null;
	  bAdjPolyListF=false;
	}
	
	public int[] getAdjacentPolygonPntr() {
	return adjpolygonlist;
	}

	/**
	 * tri is a 0-based polygon index, and the list must be allocated first.
	 */
	public void addAdjacentPolyList(int tri,int[] adjlist) {
	  int i;
	  
	  if(surfacepointlist.polynumpoints==0) return;
	  for(i=0;i<3;i++) adjpolygonlist[3*tri+i]=adjlist[i];
	}
	
	public void getAdjacentPolyList(int tri,int[] adjlist) {
	  int i;
	  
	  if(surfacepointlist.polynumpoints==0) return;	  
	  for(i=0;i<3;i++) adjlist[i]=adjpolygonlist[3*tri+i];
	}	  


	
	/**
	 * Zeroing polynumpoints makes later calls treat the surface as empty.
	 */
	private void closePolysurfaceX() {
	  if(surfacepointlist.polynumpoints==0) return;
	  surfacepointlist.polynumpoints  =0;
	  surfacepolygonlist.numpolygons  =0;
	  surfacepolygonlist.usedpolygons =0;
	  surfacepolygonlist.tablelength  =0;
	  surfacepolygonlist.tableindex   =0;
	   
	  
	  if(surfacepointlist.polypointlist!=null)	
	    surfacepointlist.polypointlist =null;
	  
	  if(surfacepolygonlist.polygonentrys!=null) 
	    surfacepolygonlist.polygonentrys= null;
	  
	  if(surfacepolygonlist.polygonedgelist != null) 
	    surfacepolygonlist.polygonedgelist = null;
	  
	  if(adjpolygonlist != null) 
	    adjpolygonlist = null;  
	  bAdjPolyListF  =  false;
	  
	  if(delaunaylist != null) 
	    delaunaylist = null;  
	  
	  if(delaunaystack != null) 
	    delaunaystack = null;  
	  
	  if(Edpntr != null) 
	    Edpntr = null;  
	  
	  if(Vdpntr != null) 
	    Vdpntr = null;  
	}
	
	public void closeDelaunay() {
	  if(surfacepointlist.polynumpoints==0) return;
	  
		
	  if(delaunaylist != null) 
	    delaunaylist = null;  
	  
	  if(delaunaystack != null) 
	    delaunaystack = null;  
	  
	  if(Edpntr != null) 
	    Edpntr = null;  
	  
	  if(Vdpntr != null) 
	    Vdpntr = null;
	  
	  delaunayinitf=false;
	  
	}
	
	/**
	 * Writes points[0..] into slots from startindex, clipped to the slots left: with 14 slots (10
	 * points plus 4), startindex 12 and numpnts 5, only 2 points are written.
	 */
	public void setPolysurfacePoints(ChartPoint3D[] points,int startindex,int numpnts) {
	  int i,index=startindex;

	  if(surfacepointlist.polynumpoints==0) return;
	  numpnts=Math.min(numpnts,surfacepointlist.polynumpoints-startindex);
	  for(i=0;i<numpnts;i++) {
	  	surfacepointlist.polypointlist[index].setLocation(points[i]);
	    index++;
	  }	
	}	
	
	public void setOnePolysurfacePoint(int index,ChartPoint3D points) {
	  if(surfacepointlist.polynumpoints==0) return;
	  surfacepointlist.polypointlist[index].setLocation(points);
	}
	
	public void getOnePolysurfacePoint(int index,ChartPoint3D points) {
	  if(surfacepointlist.polynumpoints==0) return;
	  points.setLocation(surfacepointlist.polypointlist[index]);
	}
	
	public ChartPoint3D[] getPolysurfacePointList() {
		  if(surfacepointlist!=null) return surfacepointlist.polypointlist;
		  else return null;
	}
	
	/**
	 * Appends the indices at tableindex and points entry polyindex at them. Entries are addressed
	 * by polyindex, but edges are only appended, so tableindex plus numedges must stay within
	 * tablelength.
	 */
	public void addPolysurfacePolygon(int polyindex,int[] pointindices,int numedges,Color outsidecolor,Color bordercolor) {
	  int i,index;

	  if(surfacepointlist.polynumpoints==0) return;

	  if(surfacepolygonlist.polygonedgelist!=null &&
	         surfacepolygonlist.polygonentrys!=null) { 
	    surfacepolygonlist.polygonentrys[polyindex].surfacecolors=outsidecolor;
	    surfacepolygonlist.polygonentrys[polyindex].bordercolor=bordercolor;
	    surfacepolygonlist.polygonentrys[polyindex].numedges=numedges;
	    surfacepolygonlist.polygonentrys[polyindex].edgestart=surfacepolygonlist.tableindex;
	    for(i=0;i<numedges;i++) {
	    	index=surfacepolygonlist.polygonentrys[polyindex].edgestart+i;
	    	surfacepolygonlist.polygonedgelist[index]=pointindices[i];
	    }
	    surfacepolygonlist.tableindex += numedges;
	    surfacepolygonlist.usedpolygons += 1;
	  } else {
	  	errorCheck(620);
	  	return;
	  }	  
	}	
	
	public void setPolysurfaceColors(int polyindex,Color outsidecolor,Color bordercolor) {
	  if(surfacepointlist.polynumpoints==0) return;

	  surfacepolygonlist.polygonentrys[polyindex].surfacecolors=outsidecolor;
	  surfacepolygonlist.polygonentrys[polyindex].bordercolor=bordercolor;
	}		
	
	/**
	 * points must hold numedges+1 allocated points: after the loop i equals numedges, and the
	 * first vertex is repeated there to close the outline.
	 */
	public int gPSPolygon( int polyindex,ChartPoint3D[] points) {
	  int numedges,index,i;

	  if(surfacepointlist.polynumpoints==0) return 0;	  
	  
	  if(surfacepolygonlist.polygonedgelist!=null &&
	         surfacepolygonlist.polygonentrys!=null) {
	    numedges=surfacepolygonlist.polygonentrys[polyindex].numedges; 
	    
	    for(i=0;i<numedges;i++) {
	      index=surfacepolygonlist.polygonedgelist[surfacepolygonlist.polygonentrys[polyindex].edgestart+i];
	      points[i].setLocation(surfacepointlist.polypointlist[index]);
	    }
	    points[i].setLocation(points[0]);
	    return(numedges);
	  }  
	  errorCheck(620);
	  return 0;
	}		
	
	/**
	 * Copies the vertices as gPSPolygon does, including the closing point at points[numedges].
	 */
	public int getPolysurfacePolygon(int polyindex, ChartPoint3D[] points, Color outsidecolor,Color bordercolor) {
	  int numedges,index,i;

	  if(surfacepointlist.polynumpoints==0) return 0;
	  if(surfacepolygonlist.polygonedgelist!=null &&
	         surfacepolygonlist.polygonentrys!=null) {
	    outsidecolor=surfacepolygonlist.polygonentrys[polyindex].surfacecolors;
	    bordercolor=surfacepolygonlist.polygonentrys[polyindex].bordercolor;
	    numedges=surfacepolygonlist.polygonentrys[polyindex].numedges; 
	    for(i=0;i<numedges;i++) {
	      index=surfacepolygonlist.polygonedgelist[surfacepolygonlist.polygonentrys[polyindex].edgestart+i];
	      points[i].setLocation(surfacepointlist.polypointlist[index]);
	    }
	    points[i].setLocation(points[0]);
	    return(numedges);
	  }  
	  errorCheck(620);
	  return 0;
	}	

	
	
	/**
	 * Writes only the numedges point indices, with no closing entry.
	 */
	public int getPSPolygonIndices(int polyindex, int[] indices,Color outsidecolor,Color bordercolor) {
	  int numedges=0,index,i;

	  if(surfacepointlist.polynumpoints==0) return 0;
	  if(surfacepolygonlist.polygonedgelist!=null &&
	         surfacepolygonlist.polygonentrys!=null) {
	    outsidecolor=surfacepolygonlist.polygonentrys[polyindex].surfacecolors;
	    bordercolor=surfacepolygonlist.polygonentrys[polyindex].bordercolor;
	    numedges=surfacepolygonlist.polygonentrys[polyindex].numedges; 
	    for(i=0;i<numedges;i++) {
	      index=surfacepolygonlist.polygonedgelist[surfacepolygonlist.polygonentrys[polyindex].edgestart+i];
	      indices[i]=index;
	    }
	    return(numedges);
	  }  
	  errorCheck(620);
	  return 0;
	}	
	
	
//	define the surface using a function from the SurfaceFunction class instead of using a data array
//	arguments:
//	rows,colums,x1,y1,x2,y2 - the edges of the data region to produce
//	a function to produce z values defining the surface
	public void createPolysurfaceFunction(int rows,int columns,double x1,double y1,double x2,double y2,SurfaceFunction sf) {
		double minz,maxz,startx,dx,dy,z1;
		int i,j,n,gridtype=1;
		ChartPoint3D p=new ChartPoint3D();
		
	  	// The function is kept in a field before it is checked.
	  	surfaceFunction=sf;

	  if(surfaceFunction==null) {
	  	errorCheck(620);
	  	return;
	  }
	  
	  // At least two rows and columns are needed because the steps divide by rows-1 and columns-1.
	  if(rows<=1 || columns<=1) { //error condition
	  	errorCheck(620);
	    return;
	  }  

	  n=rows*columns;

	  RGRows    = rows;
	  RGColumns = columns;

	  // Same capacity as the scattered-point constructors; the grid uses 2(rows-1)(columns-1) of
	  // those polygons.
	  openPolysurface(n,(2*(n+1)), 3);

	  if(surfacepointlist.polynumpoints==0) {
	  	errorCheck(620);
	  	return;
	  }


	  // Example: x1=0, x2=10 and columns=5 give dx=2.5, so the columns fall at 0, 2.5, 5, 7.5 and
	  // 10.
	  dx=(x2-x1)/(columns-1);
	  dy=(y2-y1)/(rows-1);

	  z1=surfaceFunction.calcZValue(x1,y1);
	  minz=maxz=z1;
	  p.setLocation(x1,y1,z1);
	  startx=x1;

	  // Row-major: point i*columns+j is at x1+j*dx, y1+i*dy, with x reset for each row.
	  for(i=0;i<rows;i++) {
	    for(j=0;j<columns;j++) {
	      z1=surfaceFunction.calcZValue(x1,y1);
	      p.setLocation(x1,y1,z1);
	      setOnePolysurfacePoint(i*columns+j,p);
	      if(z1>maxz) maxz=z1;
	      if(z1<minz) minz=z1;
	      x1+=dx;
	    }
	    x1=startx;
	    y1+=dy;
	  }

	RGMinZ = minz;
	RGMaxZ = maxz;
    bEvenGrid=false;
    RGRangeZ = Math.abs(maxz-minz);
	// Type 3 means triangles over points already loaded, so the tables opened above are kept.
	convertRG2PS(surfacepointlist.polypointlist, rows, columns, gridtype+2);

	// convertRG2PS has set bEvenGrid true, so the adjacency list is built despite the assignment
	// above.
	createRGAdjacentPolygonList();

	// convertRG2PS sets only the x and y bounds, so the z extent comes from the sampled values.
	RGMinZ = minz;
	RGMaxZ = maxz;
	RGRangeZ = Math.abs(maxz-minz);
	}

	
//	    * define the surface using a  a data array
//	  *    arguments:
//	  *  rows,columns,x1,y1,x2,y2 - the edges of the data region to produce
//	  	rdata[] -  the data array to use for the surface generation
//		gridtype - 0 for a square grid, 1 for a triangle grid

	public void createPolysurfaceEvenGrid(int rows,int columns,double x1,double y1,double x2,double y2,double[] rdata, int gridtype) {
		double minz,maxz,startx,dx,dy,z1;
		int i,j,n,cntr=0;
		ChartPoint3D p=new ChartPoint3D();
		
	  minz=maxz=0.0;

	  if(rows<=1 || columns<=1) { //error condition
	  	errorCheck(630);
	    return;
	  }  

	  n=rows*columns;

	  RGRows    = rows;
	  RGColumns = columns;

	  openPolysurface(n,(2*(n+1)), 3);

	  if(surfacepointlist.polynumpoints==0) {
	  	errorCheck(620);
	  	return;
	  }


	  dx=(x2-x1)/(columns-1);
	  dy=(y2-y1)/(rows-1);
	  // rdata must hold rows*columns values in row-major order.
	  z1=rdata[0];
	  minz=maxz=z1;
	  p.setLocation(x1,y1,z1);
	  startx=x1;

	  for(i=0;i<rows;i++) {
	    for(j=0;j<columns;j++) {
	      z1=rdata[cntr];
	      cntr += 1;
	      p.setLocation(x1,y1,z1);
	      setOnePolysurfacePoint(i*columns+j,p);
	      if(z1>maxz) maxz=z1;
	      if(z1<minz) minz=z1;
	      x1+=dx;
	    }
	    x1=startx;
	    y1+=dy;
	  }

	  // gridtype+2 selects the cases for points already loaded: 2 gives quads and 3 gives
	  // triangles.
	  convertRG2PS(surfacepointlist.polypointlist, rows, columns, gridtype+2);

	  // Adjacency is built only for the triangle layout, which is the layout it assumes.
	  if(gridtype==1) createRGAdjacentPolygonList();

	  RGMinZ = minz;
	  RGMaxZ = maxz;
	  RGRangeZ = Math.abs(maxz-minz);

	  bEvenGrid=true;
	}
	
	/**
	 * Fills neighbours for the triangle grid made by convertRG2PS. Cell (r,c) holds triangle
	 * 2(r*cells+c), with corners first point, next point in the row and point below the first,
	 * then the next triangle, with corners next point, point below it and point below the first.
	 * Example: with 3 cells per row (c2=6), the first triangle of cell (1,0) is 6 and gets {1, 7,
	 * -1}.
	 */
	public void createRGAdjacentPolygonList() 	{
	  int rows,columns,r,c,p,mainindex,c2;
	  int pvlist[]=new int[3];
	  if (!bEvenGrid) return;

	  // Counts of cells, one less than the grid points in each direction.
	  rows = RGRows-1;
	  columns = RGColumns-1;

	  allocAdjacentPolygonList();	     

	  mainindex=0;
	  c2=columns*2;
	  for(r=0;r<rows;r++) {
	    for(c=0;c<columns;c++) {
	      // First triangle: its edge along row r borders the second triangle of the cell one row
	      // up, its diagonal borders its partner, and its left edge borders the second triangle of
	      // the cell to the left.
	      if(r==0) pvlist[0]=-1;
	      else {
	    	pvlist[0]=mainindex - c2 +1;
	      }
	      pvlist[1]=mainindex + 1;
	      if(c==0) p=-1;
	      else p=mainindex - 1;
	      pvlist[2]=p;
	      addAdjacentPolyList(mainindex, pvlist);
	      mainindex+=1;
	     
	      // Second triangle: its right edge borders the next cell's first triangle, its edge along
	      // row r+1 borders the first triangle of the cell below (mainindex+c2-1), and its
	      // diagonal borders its partner.
	      if(c==columns-1) p=-1;
	      else p=mainindex + 1;
	      pvlist[0]=p;
	      if(r<rows-1)
	        p=mainindex + c2 -1 ;
	      else
	        p=-1;
	      pvlist[1]=p;
	      p=mainindex - 1;
	      pvlist[2]=p;
	      addAdjacentPolyList(mainindex, pvlist);
	      mainindex+=1;
	    }
	  }
	}
	
	/**
	 * Types 0 and 1 reopen the tables sized for the grid and copy grid; types 2 and 3 keep the
	 * points already in the table and rely on tableindex being 0. Types 0 and 2 make quads, and
	 * types 1 and 3 make two triangles per cell.
	 */
	public void convertRG2PS(ChartPoint3D[] grid, int rows, int columns, int gridtype) {		
		int      ro,rop1,i,j;
		int      k=0;
		int      RxC = 0;

		int[]    pvindex=new int[5],pvtriag=new int[4];
		
		RxC = rows*columns;
		
		nGridType=gridtype;
		
		switch(gridtype)  {
		case 0: // square grid
		  openPolysurface(RxC,(rows-1)*(columns-1), 4);
		  if(surfacepointlist.polynumpoints==0) {
		  	errorCheck(620);
		  	return;
		  }
	     	  
		  setPolysurfacePoints(grid,0,RxC);
		  break;
		case 1: // triangle grid
	 
		  openPolysurface(RxC,(2*(rows-1)*(columns-1)), 3);
		  if(surfacepointlist.polynumpoints==0) {
		  	errorCheck(620);
		  	return;
		  }
		  
		  setPolysurfacePoints(grid,0,RxC); 
		  break;
		case 2: // square grid, points already loaded
	     	gridtype=0;
	     	break;
		case 3: // triangle grid, points already loaded
	     	gridtype=1;
	     	break;
		default:
			break;
	    }
		// set after openPolysurface, which clears the grid size
		RGRows    = rows;
		RGColumns = columns;
	   
	    // Bounds come from the first and last point, so the grid must be row-major with x growing
	    // along a row and y growing across rows.
	    RGMinX=surfacepointlist.polypointlist[0].getX();
	    RGMaxX=surfacepointlist.polypointlist[RxC-1].getX();
	    RGMinY=surfacepointlist.polypointlist[0].getY();
	    RGMaxY=surfacepointlist.polypointlist[RxC-1].getY();
	    RGRangeX=RGMaxX-RGMinX;
	    RGRangeY=RGMaxY-RGMinY;
	    // Example: a 3-row, 4-column grid from (0,0) to (6,4) gives RGStepX 6/3=2 and RGStepY
	    // 4/2=2.
	    RGStepX=RGRangeX/(RGColumns-1);
	    RGStepY=RGRangeY/(RGRows-1);
	   
	    // loop to create polygons from grid
	   
	    for(i=0;i<rows-1;i++)  {
	      ro=columns*i;
	      rop1=ro+columns;
	      for(j=0;j<columns-1;j++)  {
	        // Corners of cell (i,j) in order around the cell: with 4 columns, cell (1,2) uses 6,
	        // 7, 11 and 10.
	        pvindex[0]=ro+j;
	        pvindex[1]=ro+j+1;
	        pvindex[2]=rop1+j+1;
	        pvindex[3]=rop1+j;
	       
	        switch(gridtype)  {
	          case 0:
	     
	            addPolysurfacePolygon(k++, pvindex, 4, Color.blue, Color.black);
	            break;
	          case 1:
	           
	            // Split along the diagonal from pvindex[1] to pvindex[3]: (6,7,10) and (7,11,10)
	            // in the example above.
	            pvtriag[0]=pvindex[0];
	            pvtriag[1]=pvindex[1];
	            pvtriag[2]=pvindex[3];
	            addPolysurfacePolygon(k++, pvtriag, 3, Color.blue, Color.black);
	            
	            pvtriag[0]=pvindex[1];
	            pvtriag[1]=pvindex[2];
	            pvtriag[2]=pvindex[3];
	            addPolysurfacePolygon(k++, pvtriag, 3, Color.blue, Color.black);
	            break;
	          default:
	          	break;
	        }
	      }
	    }
	   
	    surfacepolygonlist.usedpolygons=k;
		bEvenGrid=true;  	   
	}	
	
	/**
	 * Computes (v-b)/mx per axis. deltri passes mx=(dmax,dmax,1) and b=(xmin,ymin,0), so with xmin
	 * 2 and dmax 4 an x of 4 becomes 0.5 and z is unchanged.
	 */
	public void normalizePolysurfacePoint(int polyindex,ChartPoint3D mx,ChartPoint3D b) {
		double x1,y1,z1;


		ChartPoint3D p3=new ChartPoint3D();
		
		getOnePolysurfacePoint(polyindex,p3);
		x1=p3.getX();
		y1=p3.getY();
		z1=p3.getZ();
		x1=(x1 - b.getX())/mx.getX();
		y1=(y1 - b.getY())/mx.getY();
		z1=(z1 - b.getZ())/mx.getZ();
		p3.setLocation(x1,y1,z1);
		setOnePolysurfacePoint(polyindex,p3);

	}
	
	/**
	 * Inverse of normalizePolysurfacePoint: v*mx+b.
	 */
	public void unNormalizePolysurfacePoint(int polyindex,ChartPoint3D mx, ChartPoint3D b) {
		double x1,y1,z1;
		ChartPoint3D p3=new ChartPoint3D();

	  getOnePolysurfacePoint(polyindex,p3);
	  x1=p3.getX();
	  y1=p3.getY();
	  z1=p3.getZ();
	  x1=x1*mx.getX()+b.getX();
	  y1=y1*mx.getY()+b.getY();
	  z1=z1*mx.getZ()+b.getZ();
	  p3.setLocation(x1,y1,z1);
	  setOnePolysurfacePoint(polyindex,p3);

	}	
	
	/**
	 * Mean of one coordinate (0 for x, 1 for y, 2 for z) over a polygon's vertices: z values 1, 2
	 * and 6 give 3. Any other coord adds nothing and gives 0, and the edge count is masked to its
	 * low 8 bits.
	 */
	public double getPSPMean(int polyindex, int coord) {
	  int numedges,i,index;
	  double sum=0.0;

	  if(surfacepointlist.polynumpoints==0) return(sum);
	  if(surfacepolygonlist.polygonedgelist!=null &&
	         surfacepolygonlist.polygonentrys!=null) {
	    numedges=surfacepolygonlist.polygonentrys[polyindex].numedges & 0xff; 
	    for(i=0;i<numedges;i++) {
	      index=surfacepolygonlist.polygonedgelist[surfacepolygonlist.polygonentrys[polyindex].edgestart+i];
	      switch(coord)   {
	        case 0:
	          sum += surfacepointlist.polypointlist[index].getX();
	          break;
	        case 1:
	          sum += surfacepointlist.polypointlist[index].getY();
	          break;
	        case 2:
	          sum += surfacepointlist.polypointlist[index].getZ();
	          break;
	        default:
	        	break;
	      }

	    }
	    if(numedges==0) 
	      return(0.0);
	    else
	      return (sum/numedges);
	  }  
	  return(0.0);
	}	
	
	public int getPSNumPolygons() {
	  if(surfacepointlist.polynumpoints==0) return 0;
	  return (surfacepolygonlist.usedpolygons);
	}
	
	public int getPSMaxPolygons() {
	  if(surfacepointlist.polynumpoints==0) return 0;
	  return (surfacepolygonlist.numpolygons);
	}	
	
	public int getPSPointsPerPolygon() {
	  if(surfacepointlist.polynumpoints==0) return 0;
	  return (surfacepolygonlist.pointsperpolygon);
	}	
	
	/**
	 * Excludes the four reserved slots, giving the count the surface was opened with.
	 */
	public int getPSNumPoints() {
	  if(surfacepointlist.polynumpoints==0) return 0;
	  return (surfacepointlist.polynumpoints-4);
	}	
	
	/**
	 * Keeps entries and capacity; later adds overwrite from the start of the edge table.
	 */
	public void resetPolysurfacePolygons() {
	  if(surfacepointlist.polynumpoints==0) return;
	  
	  surfacepolygonlist.usedpolygons = 0;
	  surfacepolygonlist.tableindex   = 0;
	}	
	
	public void setWireFrame(boolean bWFrame) {
	bWireFrame = bWFrame;
	}

	
	public boolean getWireFrame() {
	return bWireFrame;
	}	
	
	/**
	 * Fills delaunaylist[1..n] with point numbers 1..n, leaving index 0 unused because these
	 * arrays are 1-based; returns 0 in every case.
	 */
	public int initDelaunay() {
	int numpoints;

	Edpntr =null;
	Vdpntr =null;
	delaunaylist =null;
	delaunaystack =null;
	numpoints=getPSNumPoints();
	
	if(numpoints==0) return 0;
	
	delaunaylist =new int[numpoints+2];

	if(delaunaylist ==null)  {
	  errorCheck(600);
	  return 0;
	}

	delaunaystack =new int[numpoints+2];

	if(delaunaystack==null)   {
	  delaunaylist =null;
	  errorCheck(600);
	  return 0;  
	}

	for(int i=0;i<numpoints;i++)   {
	  delaunaylist[i+1]=1+i;
	}

	// One super-triangle plus two triangles per inserted point.
	numc=2*numpoints+1;

	delaunayinitf= true;

	return 0;
	}
	
	/**
	 * Triangulates the current points in the x-y plane, replacing any previous polygons with
	 * 0-based blue triangles with white borders; with keepadjtrilist set it also fills the
	 * adjacency list.
	 */
	public void delaunaySurface(boolean keepadjtrilist) {
		int i,j,tl[]=new int[3];
		
	  if(delaunayinitf) {
	  	closeDelaunay();
	  }  
	  // initDelaunay sets numc, which the offsets below depend on.
	  initDelaunay();
	  int numpoints=getPSNumPoints();

	  // numc+1 entries per section because triangle numbers start at 1: with 4 points, numc is 9
	  // and the sections start at 0, 10 and 20.
	  Edofs[0] = 0;
	  Edofs[1] = 0;
	  Edofs[2] = numc+1;
	  Edofs[3] = 2*(numc+1);

	  Vdofs[0] = 0;
	  Vdofs[1] = 0;
	  Vdofs[2] = numc+1;
	  Vdofs[3] = 2*(numc+1);

	  numtriangles = deltri(numpoints,numtriangles);

	  adjtriflag =keepadjtrilist;

	  if(keepadjtrilist) allocAdjacentPolygonList();	     

	  resetPolysurfacePolygons();

	  for(i=0;i<numtriangles;i++)  {
	    for(j=0;j<3;j++) { 
	      // Vertex numbers are 1-based; subtracting 1 gives point indices.
	      tl[j]=Vdpntr[Vdofs[j+1]+i+1]-1;
	    }
	    addPolysurfacePolygon(i,tl,3,Color.blue,Color.white);
	    for(j=0;j<3;j++) { 
	      // A neighbour of 0 (none) becomes -1, matching the grid adjacency convention.
	      tl[j]=Edpntr[Edofs[j+1]+i+1]-1;
	    }
	    if(keepadjtrilist)  addAdjacentPolyList(i, tl);
	  }
	}
	
	/**
	 * Scales the points, orders their insertion by bin, allocates the triangle tables and
	 * triangulates, then restores the input points.
	 */
	int deltri(int numpts, int  numtri)     /*Add using Delaunay algorithm*/     {
		double 	dmax,xmin,xmax,ymin,ymax;
		int		i,p;
		ChartPoint3D mx=new ChartPoint3D();	/* normalization factor */
		ChartPoint3D bmin=new ChartPoint3D();
		ChartPoint3D bmax=new ChartPoint3D();		
		ChartPoint3D p3=new ChartPoint3D();

		// Bounds start from the first listed point; delaunaylist holds 1-based numbers, hence the
		// -BI.
		getOnePolysurfacePoint((delaunaylist[1]-BI),p3);
		xmin=xmax=p3.getX();
		ymin=ymax=p3.getY();
	     
	    /* Determine max bounds of the polysurface points */
	    for(i=2;i<=numpts;i++)  {
	      p=delaunaylist[i];
	      getOnePolysurfacePoint((p-BI),p3);
	      xmin=Math.min(xmin,p3.getX());
	      xmax=Math.max(xmax,p3.getX());
	      ymin=Math.min(ymin,p3.getY());
	      ymax=Math.max(ymax,p3.getY());
	    }
	    
	    dmax=Math.max((xmax-xmin),(ymax-ymin));
	    
	   
	    // set the normalization factor
	    

	    mx.setLocation(xmax-xmin,ymax-ymin,1.0);
	    bmin.setLocation(xmin,ymin,0.0);
	    bmax.setLocation(xmax,ymax,0.0);
	    // This second setting wins, so both axes scale by the larger range, keeping the shape and
	    // putting the points in [0,1] on the wider axis.
	    mx.setLocation(dmax,dmax,1.0);
	    
	    for(i=BI;i<numpts+1;i++)  {
	      p=delaunaylist[i];
	      normalizePolysurfacePoint((p-BI),mx,bmin);
	    }
	     
	    // Reorders delaunaylist so that nearby points are inserted one after another.
	    bsort(numpts,bmin,bmax,mx);
	     
	    // Allocated after the sort as three sections of numc+1 entries.
	    Edpntr = new int[(numc+1)*3];

	    if(Edpntr == null)  {
	      errorCheck(600);
	      return(0);
	    }  

	    Vdpntr= new int[(numc+1)*3];

	    if(Vdpntr== null)    {
	      Edpntr =null;
	      errorCheck(600);
	      return (0);  
	    }  

	    numtri=delaunwork(numpts,numtri);
	  
	    //un-normalize polysurface points
	    
	    for(i=BI;i<numpts+1;i++)  {
	      // Covers the same n slots normalised above; the super-triangle slots stay in scaled
	      // units.
	      unNormalizePolysurfacePoint((i-BI),mx,bmin);
	    }
	     
	    return(numtri);
	  }
	  
	/**
	 * Bin-sorts delaunaylist[1..n] using the normalised x and y of each point.
	 */
	void bsort(int n,ChartPoint3D bmin,ChartPoint3D bmax, ChartPoint3D bmx)     {
		int i, j,ndiv,k;
		double		factx,facty;
		ChartPoint3D p3=new ChartPoint3D();		

		bintclass bint[] = new bintclass[n+4];
		
		int nlocp;

		for(i=0;i<n+4;i++) bint[i]=new bintclass(0,0);
		
		if(bint == null)  {
		  errorCheck(600);
		  return;
		}
		   
		// About n^(1/4) bins per side: 16 points give 2, and 50 points (50^0.25 about 2.66) give
		// 3.
		ndiv=(int)rtround(Math.pow(n,0.25));    /*Divisions on a side*/
		
		// bmx.getX() cancels, leaving ndiv/1.01, so a scaled coordinate of 1.0 maps to bin ndiv-1
		// instead of ndiv.
		factx=ndiv/((bmx.getX())*1.01/(bmx.getX()));
		facty=ndiv/((bmx.getY())*1.01/(bmx.getY()));
		
		for(k=1; k<= n; k++)  {
		  nlocp=delaunaylist[k];
		  getOnePolysurfacePoint((nlocp-BI),p3);  
		  i=(int)(p3.getY()*facty);     
		  j=(int) (p3.getX()*factx);    /*increasing x on odd lines*/
		  // Even rows number bins left to right and odd rows right to left: with ndiv 2, row 0
		  // gives 1 and 2, and row 1 gives 4 at j=0 and 3 at j=1. The sorted points therefore
		  // follow a snake path, so each point tends to lie near the last triangle, where triloc
		  // starts.
		  if(i%2 == 0) {	    /*Is i even*/	    
			bint[k].bint1=i*ndiv+j+1;
		  }
		  else  {
			bint[k].bint1=(i+1)*ndiv-j;
		  }
		  bint[k].bint2=nlocp;
		}
		bint[0].bint1=0;bint[0].bint2=0;
		// Only entries 1..n are sorted; entry 0 is unused.
		Arrays.sort(bint,1,n+1);

		for(k=1; k<=n; k++) {	    /*Now copy to program*/ 
			delaunaylist[k]=bint[k].bint2;
		}		  
		
		if(bint != null)  bint=null;   /*Free temporary array*/
	}
	
	/**
	 * Inserts the points one by one into a super-triangle, splitting the triangle that contains
	 * each point and restoring the Delaunay property by edge flips. Then it drops every triangle
	 * that touches a super-triangle vertex and returns the count kept.
	 */
	int delaunwork(int  numpts, int numtri)     /*Central part of algorithm*/
	{
	  double supercoord1 = 0.0,supercoord2 = 100.0;
	  ChartPoint3D pxy=new ChartPoint3D();
	  ChartPoint3D p1=new ChartPoint3D();
	  ChartPoint3D p2=new ChartPoint3D();
	  ChartPoint3D p3=new ChartPoint3D();
	  
	  int           i,p,v1,v2,v3,t,a,b,c,numbertris,l,r,erl,era,erb,tstrt,tstop,j;

	  t=1;

	    // The super-triangle vertices get point numbers n+1..n+3, stored in the reserved extra
	    // slots.
	    v1=numpts+1;
	    v2=numpts+2;
	    v3=numpts+3;
	    Vdpntr[Vdofs[1]+t]=v1;
	    Vdpntr[Vdofs[2]+t]=v2;
	    Vdpntr[Vdofs[3]+t]=v3;
	    Edpntr[Edofs[1]+t]=0;
	    Edpntr[Edofs[2]+t]=0;
	    Edpntr[Edofs[3]+t]=0;
	   
	    // Corners (-100,-100), (100,-100) and (0,100) enclose the unit square and run
	    // counterclockwise, the orientation triloc and swap rely on.
	    p3.setLocation(-supercoord2,-supercoord2,p3.getZ());
	    setOnePolysurfacePoint((v1-BI), p3);
	   
	    p3.setLocation(supercoord2,-supercoord2,p3.getZ());
	    setOnePolysurfacePoint((v2-BI), p3);
	   
	    p3.setLocation(supercoord1,supercoord2,p3.getZ());
	    setOnePolysurfacePoint((v3-BI), p3);
	   
	    // Stack capacity is the point count.
	    numbertris=1; topstk=0; maxStack=numpts;
	     
	    for(i=1;i<=numpts;i++)  {
	      p=delaunaylist[i];
	      getOnePolysurfacePoint((p-BI), pxy);      
	      // triloc walks from the most recently created triangle.
	      t=triloc(pxy.getX(),pxy.getY(),numbertris);
	    
	      a=Edpntr[Edofs[1]+t];
	      b=Edpntr[Edofs[2]+t];
	      c=Edpntr[Edofs[3]+t];
	       
	      v1=Vdpntr[Vdofs[1]+t];
	      v2=Vdpntr[Vdofs[2]+t];
	      v3=Vdpntr[Vdofs[3]+t];
	      // t is split around p: t becomes (p,v1,v2), numbertris+1 becomes (p,v2,v3) and
	      // numbertris+2 becomes (p,v3,v1). p is vertex 1 of each, so edge 2 is the old outer
	      // edge, bordering a, b or c.
	      Vdpntr[Vdofs[1]+t]=p;
	      Vdpntr[Vdofs[2]+t]=v1;
	      Vdpntr[Vdofs[3]+t]=v2;
	      Edpntr[Edofs[1]+t]=numbertris+2;
	      Edpntr[Edofs[2]+t]=a;
	      Edpntr[Edofs[3]+t]=numbertris+1;
	      numbertris=numbertris+1;
	      
	      Vdpntr[Vdofs[1]+numbertris]=p;
	      Vdpntr[Vdofs[2]+numbertris]=v2;
	      Vdpntr[Vdofs[3]+numbertris]=v3;
	      Edpntr[Edofs[1]+numbertris]=t;
	      Edpntr[Edofs[2]+numbertris]=b;
	      Edpntr[Edofs[3]+numbertris]=numbertris+1;
	      numbertris=numbertris+1;
	       
	      Vdpntr[Vdofs[1]+numbertris]=p;
	      Vdpntr[Vdofs[2]+numbertris]=v3;
	      Vdpntr[Vdofs[3]+numbertris]=v1;
	      Edpntr[Edofs[1]+numbertris]=numbertris-1;
	      Edpntr[Edofs[2]+numbertris]=c;
	      Edpntr[Edofs[3]+numbertris]=t;
	       
	      // Each new triangle with an outer neighbour is queued for the circumcircle test; b and c
	      // first have their back-links moved from t to the new triangle that now borders them.
	      if(a != 0) push(t);
	      if(b != 0)   {
	        Edpntr[Edofs[edg(b,t)]+b]=numbertris-1;
	        push(numbertris-1);
	      }
	      
	      if(c != 0)  {
	        Edpntr[Edofs[edg(c,t)]+c]=numbertris;
	        push(numbertris);
	      }
	      
	      /*Tests for swap*/
	      
	      if(topstk > 0)  {
	        do  {
	          l=pop();
	          // r is across l's edge opposite p. erl is r's edge back to l, and era and erb follow
	          // it cyclically, so v1-v2 is the shared edge and v3 is r's far vertex.
	          r=Edpntr[Edofs[2]+l];
	           
	          erl=edg(r,l);
	          era=erl%3+1;
	          erb=era%3+1;
	          v1=Vdpntr[Vdofs[erl]+r];
	          v2=Vdpntr[Vdofs[era]+r];
	          v3=Vdpntr[Vdofs[erb]+r];
	          getOnePolysurfacePoint((v1-BI), p1);
	          getOnePolysurfacePoint((v2-BI), p2);
	          getOnePolysurfacePoint((v3-BI), p3);
	           
	          // pxy still holds the point p just inserted.
	          if(swap(p1.getX(),p1.getY(),p2.getX(),p2.getY(),p3.getX(),p3.getY(),pxy.getX(),pxy.getY())) {
	            a=Edpntr[Edofs[era]+r];
	            b=Edpntr[Edofs[erb]+r];
	            c=Edpntr[Edofs[3]+l];
	            
	            // Flips the diagonal v1-v2 to p-v3: l becomes (p,v2,v3) and r becomes (p,v3,v1),
	            // both counterclockwise with p as vertex 1. Each one's new outer edge is queued if
	            // it has a neighbour.
	            Vdpntr[Vdofs[3]+l]=v3;
	            Edpntr[Edofs[2]+l]=a;
	            Edpntr[Edofs[3]+l]=r;
	            
	            Vdpntr[Vdofs[1]+r]=p;
	            Vdpntr[Vdofs[2]+r]=v3;
	            Vdpntr[Vdofs[3]+r]=v1;
	            Edpntr[Edofs[1]+r]=l;
	            Edpntr[Edofs[2]+r]=b;
	            Edpntr[Edofs[3]+r]=c;
	            
	            if(a != 0) {
	              Edpntr[Edofs[edg(a,r)]+a]=l;
	              push(l);
	            }
	            
	            if(b != 0) push(r);
	            if(c != 0) Edpntr[Edofs[edg(c,l)]+c]=r;
	          }
	        }
	        while( topstk > 0);
	      }
	    }
	    
	    // Each insertion turns one triangle into three, so n points must leave exactly 2n+1; any
	    // other count reports 640 and returns 0.
	    if(numbertris != 2*numpts+1) {
	     	errorCheck(640);
	     	return(0);
	    }  
	    
	    
	    // Finds the first triangle with a vertex numbered above numpts (a super-triangle vertex),
	    // unlinks it from its neighbours and stops; the triangles before it stay in place.
	    for(t=1;t<=numbertris;t++) {
	      if(Vdpntr[Vdofs[1]+t] <= numpts && Vdpntr[Vdofs[2]+t] <= numpts && Vdpntr[Vdofs[3]+t] <= numpts)
	        continue;
	     
	      for(j=BI;j<BI+3;j++) {
	        a=Edpntr[Edofs[j]+t];
	        if(a != 0) Edpntr[Edofs[edg(a,t)]+a]=0;
	      }
	      break;
	    }
	     
	    // Triangles from tstrt onward are compacted behind the numbertris already kept.
	    tstrt=t+1; tstop=numbertris; numbertris=t-1;
	      
	     for(t=tstrt;t<=tstop;t++) {
	       // A kept triangle moves down to index numbertris, and its neighbours' back-links are
	       // redirected to the new index.
	       if(Vdpntr[Vdofs[1]+t] <= numpts && Vdpntr[Vdofs[2]+t] <= numpts && Vdpntr[Vdofs[3]+t] <= numpts) {
	         numbertris=numbertris+1;
	         for(i=BI;i<BI+3;i++) {
	           a=Edpntr[Edofs[i]+t];
	           Edpntr[Edofs[i]+numbertris]=a;
	           Vdpntr[Vdofs[i]+numbertris]=Vdpntr[Vdofs[i]+t];
	           if(a != 0)
	             Edpntr[Edofs[edg(a,t)]+a]=numbertris;
	         }                                     
	       }
	       else {
	         for(i=BI; i<BI+3; i++) {
	           a=Edpntr[Edofs[i]+t];
	           if(a != 0) Edpntr[Edofs[edg(a,t)]+a]=0;
	         }
	       }
	     }
	     
	   numtri=numbertris;

	   return(numtri);
	}
	
	/**
	 * 1-based stack: the first item goes to index 1. Past maxStack the item is not stored and 640
	 * is reported.
	 */
	void push(int item) {
		if(topstk<maxStack) {
		  topstk += 1;
		  delaunaystack[topstk]=item;
		  return;
		}  
		errorCheck(640);
	}
	
	/**
	 * On an empty stack, reports 640 and returns the entry at index 1.
	 */
	int pop() {
	  int item=0;
	  
	  if(topstk >0) {
	    item=delaunaystack[topstk];
	    topstk -= 1;
	  }  
	  else  {
	    item=delaunaystack[1];
	    errorCheck(640);
	  }
	  return(item);
	}
	
	/**
	 * Returns the edge (1..3) of triangle nt whose neighbour is k; if none matches, reports 640
	 * and returns 0.
	 */
	int edg(int nt, int k)  {
		int  edge=-1;
	    for(int i=BI;i<BI+3;i++) {
	      if(Edpntr[Edofs[i]+nt] == k)
	    	  edge=i;
	    }
	    if(edge==-1) {
	     	errorCheck(640);
	     	edge=0;
	    }     	
	    return(edge);
	}
	
	/**
	 * Walks from triangle numtri toward (xp,yp) and returns the triangle containing it.
	 */
	int triloc(double xp,double yp,int numtri)  {
		int  t,i,v1,v2;
		boolean   flag=false;
		ChartPoint3D p1=new ChartPoint3D();
		ChartPoint3D p2=new ChartPoint3D();
		
	    t=numtri;

	    do  {
	      for(i=BI;i<BI+3;i++)   {
	        v1=Vdpntr[Vdofs[i]+t];
	        v2=Vdpntr[Vdofs[i%3+BI]+t];
	        getOnePolysurfacePoint(v1-BI,p1);
	        getOnePolysurfacePoint(v2-BI,p2);
	        
	        // A negative cross product of (p1-p) and (p2-p) puts the point to the right of edge p1
	        // to p2, outside a counterclockwise triangle, so the walk moves across that edge and
	        // restarts. For v1=(-100,-100), v2=(100,-100) and point (0.5,0.5), the product is
	        // 20100, so the walk stays.
	        if( ((p1.getY()-yp)*(p2.getX()-xp)) > ((p1.getX()-xp)*(p2.getY()-yp)) ) {
	          t=Edpntr[Edofs[i]+t];
	          flag=false;
	        }
	        else
	          flag=true;
	          
	        if(!flag) break;
	      }
	    } while(!flag);
	    return(t);
	}
	
	/**
	 * Returns true when the angles at v3 (cosa, sina) and at p (cosb, sinb), both facing edge
	 * v1-v2, sum to more than 180 degrees, which puts p inside the circumcircle of v1, v2, v3.
	 */
	boolean swap(double x1,double y1,double x2,double y2,double x3,double y3,double xp,double yp) {
		double x13,y13,x23,y23,x1p,y1p,x2p,y2p,sina,sinb,cosa,cosb,bound=0;
		boolean     flag=false;

	    x13=x1-x3;  y13=y1-y3;
	    x23=x2-x3;  y23=y2-y3;
	    x1p=x1-xp;  y1p=y1-yp;
	    x2p=x2-xp;  y2p=y2-yp;
	   
	    cosa=x13*x23+y13*y23;
	    cosb=x2p*x1p+y1p*y2p;
	   
	    // Both angles at most 90 degrees means no swap, and both above 90 means swap; otherwise
	    // the sign of sin(a+b) decides.
	    if(cosa>=bound && cosb>=bound)  flag=false;
	    else  {
	      if(cosa<bound && cosb<bound)  flag=true;
	      else {
	        sina=x13*y23-x23*y13;
	        sinb=x2p*y1p-x1p*y2p;

	        if( (sina*cosb+sinb*cosa)<bound) flag=true;
	        else  flag=false;
	      }
	    }
	    
	    return(flag);      
	}
	
	/**
	 * Rounds halves upward with floor(x+0.5): 2.5 gives 3 and -2.5 gives -2.
	 */
	int rtround(double x)   {
		int	_round=(int) Math.floor(x+0.5);
	    return(_round);
	}
	
	/*
	 * Class get methods
	 */	
	int getRGColumns() {
		return  RGColumns;
	}
	
	double getRGMaxX() {
		return RGMaxX;
	}
	
	double getRGMaxY(){
		return RGMaxY;
	}
	
	double getRGMaxZ()  {
		return RGMaxZ;
	}
	
	double getRGMinX()  {
		return RGMinX;
	}
	
	double getRGMinY()  {
		return RGMinY;
	}

	double getRGMinZ()  {
		return RGMinZ;
	}
	
	double getRGRangeX()  {
		return RGRangeX;
	}
	
	double getRGRangeY()  {
		return RGRangeY;
	}
	
	double getRGRangeZ()  {
		return RGRangeZ;
	}
	
	int getRGRows() {
		return RGRows;
	}
	
	double getRGStepX() {
		return RGStepX;
	}
	
	double getRGStepY() {
		return RGStepY;
	}
	
	boolean getEvenGridFlag() {
		return bEvenGrid;
	}
	
	int getGridType() {
		return nGridType;
	}
	
}
