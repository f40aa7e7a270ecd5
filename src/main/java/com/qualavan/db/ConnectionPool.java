/*
 * Pools JDBC connections per ConnectionData in two maps of lists: freePools holds connections
 * ready to hand out, and usedPools holds those currently lent. getConnection2 moves a connection
 * from the free list, or a fresh DatabaseUtils.connect, into the used list. While the free list is
 * under maxPoolSize, it also starts a PoolFiller thread that opens connections up to that size.
 * freeConnection takes a connection out of the used list and either commits and parks it in the
 * free list or commits and closes it. The static fillerRunning flag lets at most one filler work
 * at a time across every ConnectionData.
 */
package com.qualavan.db;

import com.qualavan.util.LatteOut;
import com.qualavan.util.VectorListModel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Connection pool for connections to multiple databases.
 * 
 * Keeps a free and a used pool per ConnectionData and refills the
 * free pool in a background thread.
 */
public class ConnectionPool {
    
    long lastFillTime;
    long lastCheckTime;
    long lastReturnTime;
    long lastCloseTime;
    long lastOpenTime;
    long idleTimeoutMillis;
    long maxIdleMillis = 0;
    

    private ConnectionPool() {}


    /**
     * When true, freeConnection keeps every returned connection however many are already free.
     */
    private static boolean keepAllConnections = false;
    /**
     * Upper bound for the free list and the target the PoolFiller fills to; for example, with 35
     * free, a further returned connection is closed instead of kept.
     */
    private static int maxPoolSize = 35;
    /**
     * Shared by all PoolFiller threads and set through claimFiller, so a filler started while
     * another runs exits at once, even for a different ConnectionData.
     */
    private static volatile boolean fillerRunning = false;
    /**
     * Used within one freeConnection call to send a failed return into the close branch; that
     * method holds the pool lock, so calls cannot interleave on it.
     */
    private boolean returnFailed = false;

    /**
     * Test-and-set under the class lock, so of two fillers starting together only one sees false
     * and proceeds.
     */
    private static synchronized boolean claimFiller() {
        if (fillerRunning) {
            return false;
        }
        fillerRunning = true;
        return true;
    }

    // Lazily created singleton
    private static ConnectionPool instance;
    /**
     * Creates the pool on first call; PoolFiller also reaches the pool through this method.
     */
    public static ConnectionPool getInstance(){
        if(instance==null){
            instance=new ConnectionPool();
        }
        return instance;
    }

    /**
     * Keyed by ConnectionData, so lookups depend on its equals and hashCode; each value is a
     * VectorListModel of connections.
     */
    private Map freePools = new HashMap();
    private Map usedPools = new HashMap();
    
    /**
     * Close free connections
     */
    public synchronized void closeFreeConnections() {
        // Iterates over a copy of the keys because the loop removes each entry from freePools as
        // it goes.
        Iterator c = new ArrayList(freePools.keySet()).iterator();
        while (c.hasNext()) {
            
            ConnectionData cd = (ConnectionData) c.next();
            VectorListModel freeConnections = getFreePool(cd);
            Iterator conns = freeConnections.iterator();
            
    	    while (conns.hasNext()) {
    	    	
    	        Connection connection = null;
    	    	try {
    		        connection = (Connection) conns.next();
    		        // A failed close is printed and the loop continues, so one bad connection does
    		        // not leave the rest open.
    		        connection.close();
    		    } catch (SQLException se) {
    		        connection = null;
    		        se.printStackTrace();
    		    }
    		}
    		freeConnections.clear();
    		// After removal, the next getFreePool call for this key creates a new empty list,
    		// which is why PoolFiller re-fetches its list.
    		freePools.remove(cd);
        }
    }
        
    /**
     * Close used connections
     */
    public synchronized void closeUsedConnections() {
        // Closes connections still lent out as well; a caller holding one will find it closed.
        Iterator c = new ArrayList(usedPools.keySet()).iterator();
        while (c.hasNext()) {
            ConnectionData cd = (ConnectionData) c.next();
            VectorListModel usedConnections = getUsedPool(cd);
            Iterator conns = usedConnections.iterator();
            
    	    while (conns.hasNext()) {
    	    	
    	        Connection connection = null;
    	    	try {
    		        connection = (Connection) conns.next();
    		        connection.close();
    		    } catch (SQLException se) {
    		        connection = null;
    		        se.printStackTrace();
    		    }
    		}
    		usedConnections.clear();
    		usedPools.remove(cd);
        }
    }
    
    /**
     * Close all connections.
     */
    public synchronized void closeAllConnections() {
        // Free connections are closed first, then lent ones, each pass dropping its map entries.
        closeFreeConnections();
        closeUsedConnections();
    }


    /**
     * Get connection of a specfic type.
     */
    public synchronized DelegatingConnection getConnection2(ConnectionData connectionData) throws Exception {
        DelegatingConnection connection = null;
        VectorListModel freeConnections = getFreePool(connectionData);

        // Get an available connection or return a new one.
        if (freeConnections.size() > 0) {
            // Takes the oldest free connection. A closed one, or one whose isClosed check throws,
            // is put back in neither list, and the method recurses until it finds an open one or
            // the list is empty and a new connection is made.
            connection = (DelegatingConnection) freeConnections.remove(0);
            try {
                if (connection.isClosed()) {
                    return getConnection2(connectionData);
                }
            } catch (SQLException sqle) {
                LatteOut.println ("catch (SQLException sqle)");

                return getConnection2(connectionData);
            }
        } else {
            try {
                // With an empty free list the caller waits for a new connection while holding the
                // pool lock.
                Connection innerConnection =  DatabaseUtils.connect(connectionData);
                connection = new DelegatingConnection(innerConnection);
            } catch (Exception e) {
                LatteOut.println ("Exception : ConnectionPool : getConnection(ConnectionData = " + connectionData);

                LatteOut.println ("Exception 04 x = " + e);
                // Only the message is carried over; the original exception type and stack are not.
                throw new Exception(e.getMessage());
            }
        }
        
        // Add to used connection pool ...
        if (connection != null) {
            // Recording the connection as used lets releaseConnection find its ConnectionData
            // later.
            getUsedPool(connectionData).add(connection);
        }
        
        int freeSize = getFreePool(connectionData).size();
        // For example, with 10 free connections and maxPoolSize 35, a filler starts that opens 25
        // more; each call below the limit starts a thread, but claimFiller lets only one work.
        if (freeSize < maxPoolSize) {            
            // Filler thread. 
            PoolFiller fillPool = new PoolFiller(connectionData, maxPoolSize);
            Thread fillPoolthread = new Thread(fillPool);
            fillPoolthread.start();	        
        }
        
        return connection;
    }
    
    /**
     * Free connection -- return to pool 
     */
    public synchronized void freeConnection(ConnectionData connectionData, Connection connection) {
        // Reset at the start because the flag is an instance field, not local to this call.
        returnFailed = false;
	    int freeSize = getFreePool(connectionData).size();
	    try {    
            // A connection is kept only if the free list has room or keepAllConnections is set;
            // for example, freeSize 34 keeps it, while freeSize 35 sends it to the close branch in
            // finally.
            if ((connection != null) && (keepAllConnections || (freeSize < maxPoolSize) )){
	        	    // JDBC commit throws while auto-commit is on, so auto-commit is turned off
	        	    // first, pending work is committed, then auto-commit is restored for the next
	        	    // borrower.
	        	    if (connection.getAutoCommit()) {
	                connection.setAutoCommit(false);
	            }
	            connection.commit();
	            connection.setAutoCommit(true);
	            ((DelegatingConnection)connection).setOwner("Free");
		        // Reached only if the cast to DelegatingConnection above succeeded; any other
		        // Connection type throws there, sets returnFailed and is closed in finally.
		        getFreePool(connectionData).add(connection);

		    }
        } catch (Exception E) {
		    returnFailed  = true;
		    System.out.print ("--> 3 free: unable to return connection to the pool");	    
		    E.printStackTrace();
        } finally {
            // Runs whether or not the return succeeded, so the connection always leaves the used
            // list.
            getUsedPool(connectionData).remove(connection);
            // Closes the connection when it was not kept because the free list was full, or when
            // the return above threw; pending work is committed before closing.
            if (((!keepAllConnections) && (freeSize >= maxPoolSize)) || returnFailed) {
                try {
                    if (connection != null) {
                        if (connection.getAutoCommit()) {
                            connection.setAutoCommit(false);
                        }
                        connection.commit();
                        connection.close();
                    }
                } catch (Exception E) {
                    System.out.println ("Exception 05 x = " + E);
                    System.out.println ("connection = " + connection);
                    E.printStackTrace();
                }
                connection    = null;
                returnFailed  = false;
            }
        }
        // Wakes any thread waiting on this pool's monitor once a connection has been handed back.
        notifyAll();
    }

    public synchronized void releaseConnection(Connection connection) {
        // Finds the owning ConnectionData by scanning every used list; a connection not found
        // there is left as it is and only a message is printed.
        ConnectionData connectionData = findDataForConnection(connection);
        if (connectionData != null) {
            freeConnection(connectionData, connection);
        } else {
            System.out.print ("free: unable to map connection in pool");
        }
    }
    
    
    
    /**
     * Connection pool status report for a particular database.
     */
    public void printStatus(ConnectionData connectionData) {
        // These lookups create and register empty lists for a ConnectionData seen for the first
        // time.
        int usedCount = getUsedPool(connectionData).size();
        int freeCount = getFreePool(connectionData).size();
        int totalCount = usedCount + freeCount;

        LatteOut.println (" ");
        LatteOut.println ("C.P. status "+connectionData.getDatabase()+" - used: " + usedCount + " free: " + freeCount);
        LatteOut.println( "UsedConnections = "+getUsedPool(connectionData));
        LatteOut.println( "FreeConnections = "+getFreePool(connectionData));
    }

    
    // Find connection data for used connection ...    
    private ConnectionData findDataForConnection(Connection connection) {
        Iterator keys = usedPools.keySet().iterator();
        while (keys.hasNext()) {
            ConnectionData key = (ConnectionData) keys.next();
            VectorListModel conns = getUsedPool(key);
            // indexOf matches by equals, so the first used list holding an equal connection
            // decides the key.
            if (conns.indexOf(connection) != -1) {
                return key;
            }
        }
        return null;
    }
    
    
    
    /**
     * Creates and registers an empty list on first use, so callers never get null; callers hold
     * the pool lock while using it.
     */
    private VectorListModel getFreePool(ConnectionData connectionData) {
        VectorListModel pool;
        pool = (VectorListModel) freePools.get(connectionData);
        if (pool == null) {
            pool = new VectorListModel(false);
            freePools.put(connectionData, pool);
        }
        return pool;
    }

    /**
     * Same lazy creation as getFreePool, for lent connections.
     */
    private VectorListModel getUsedPool(ConnectionData connectionData) {
        VectorListModel pool;
        pool = (VectorListModel) usedPools.get(connectionData);
        if (pool == null) {
            pool = new VectorListModel(false);
            usedPools.put(connectionData, pool);
        }
        return pool;
    }
        

    // Worker for filling pool for given connectionData
    class PoolFiller implements Runnable {
        /**
         * PoolFiller runs on its own thread and tops up one ConnectionData's free list to minFree,
         * opening each connection outside the pool lock so getConnection2 and freeConnection are
         * not blocked by slow connects; maxErrors caps consecutive failures.
         */
        private int maxErrors = 5;
        private int errorCount = 0;
        private int minFree;
        private ConnectionData connectionData;
        private ConnectionPool pool;        
        private VectorListModel freeList;

        public PoolFiller(ConnectionData connectionData, int minFree) {
            this.minFree = minFree;
            this.connectionData = connectionData;
            // Works on the pool returned by getInstance and caches that pool's free list for this
            // ConnectionData.
            this.pool = ConnectionPool.getInstance();
            this.freeList = pool.getFreePool(connectionData);
        }

        public void run() {
            // A filler that loses claimFiller does nothing and leaves fillerRunning untouched.
            if (claimFiller()) {

                while (true) {
                    // For example, with minFree 35 and 33 free connections, two passes each add
                    // one connection and the third pass stops here.
                    if (freeList.size() >= minFree) {                    
                        break;
                    }
                    // Writes the enclosing pool's lastFillTime field.
                    lastFillTime = System.currentTimeMillis();	
                    // errorCount counts consecutive failures; a success resets it to 0, so five
                    // failures in a row end the run.
                    if (errorCount < maxErrors) {
                    	
                        synchronized (pool) {
                            // Re-fetched under the lock because closeFreeConnections may have
                            // replaced the list for this key.
                            freeList = pool.getFreePool(connectionData);
                        }
                        DelegatingConnection connection = null;
                    	try {
                            Connection innerConnection = DatabaseUtils.connect(connectionData);
                            connection = new DelegatingConnection(innerConnection);
                            if (connection != null) {
                                connection.setOwner("Free");
                                synchronized (pool) {
                                    // Fetched again right before adding, so the connection lands
                                    // in whichever list is current.
                                    freeList = pool.getFreePool(connectionData);
                                    freeList.add(connection);
                                }
                                errorCount = 0;
                            }
                        } catch (Exception e) {
                            LatteOut.println ("Exception : ConnectionPool : QuotaRun(ConnectionData = " + connectionData);

                            LatteOut.println ("Exception 06 x = " + e);
                            errorCount++;
                            // give up after maxErrors failures in a row
                            e.printStackTrace();
                        }
                    	try {
                    		Thread ct = Thread.currentThread();
                    		// yield is static, so this yields the filler thread itself, giving
                    		// other threads a turn between connects.
                    		ct.yield();
                    	}catch(Exception e){;}
                        synchronized (pool) {
                            freeList = pool.getFreePool(connectionData);
                        }
                    } else {
                    	try {
	                        System.out.print("ConnectionPool: too many errors. Exiting and giving up.");
                    	} catch (Exception e)
	                        {;}
	                   
	                    break;
	                }
	            } // end while(true)
	            // Cleared by the run that claimed the flag, once the free list is full or the
	            // error limit is hit.
	            fillerRunning = false;
            }
        }
    }

}
