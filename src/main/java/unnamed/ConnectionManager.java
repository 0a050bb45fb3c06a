/*
 * Field-only holder that groups the handlers, timers, session, connection, controller and monitor
 * for one connection, with no methods of its own.
 */
package unnamed;

import android.os.Handler;

public final class ConnectionManager
{
    public static final int INITIAL_STATE = 0;
    public boolean ready;
    public Handler handler;
    public Timer slowTimer;
    public Client session;
    public boolean connected;
    public Timer fastTimer;
    public Cache cameraState;
    public Handler timeoutHandler;
    public Timer idleTimer;
    public Connection connection;
    public Controller controller;
    public Monitor monitor;
}
