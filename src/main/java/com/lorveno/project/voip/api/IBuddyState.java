/*
 * Defines a Binder contract for reporting a buddy's state (a name, an integer state and an info
 * string) across processes. Stub is the receiving side: it unpacks transaction code 1 and calls
 * getBuddyState. Proxy is the calling side: it writes the same fields under that code. asInterface
 * returns the local object when the caller shares its process and otherwise wraps the binder in a
 * Proxy.
 */
package com.lorveno.project.voip.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBuddyState
  extends IInterface
{
  public abstract void getBuddyState(String buddy, int state, String info)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IBuddyState
  {
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface in asInterface find this object within
      // the same process.
      attachInterface(this, "com.lorveno.project.voip.api.IBuddyState");
    }
    
    public static IBuddyState asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.lorveno.project.voip.api.IBuddyState");
      if ((localInterface != null) && ((localInterface instanceof IBuddyState))) {
        return (IBuddyState)localInterface;
      }
      return new Proxy(binder);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      // INTERFACE_TRANSACTION: report the descriptor
      case 1598968902: 
        reply.writeString("com.lorveno.project.voip.api.IBuddyState");
        return true;
      case 1: 
        // The token check matches the token Proxy writes first, and the reads must follow Proxy's
        // write order of string, int, string, or the fields are misread.
        data.enforceInterface("com.lorveno.project.voip.api.IBuddyState");
        getBuddyState(data.readString(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      }
    }
    
    private static class Proxy
      implements IBuddyState
    {
      private IBinder remote;
      
      Proxy(IBinder binder)
      {
        this.remote = binder;
      }
      
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      public void getBuddyState(String buddy, int state, String info)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.lorveno.project.voip.api.IBuddyState");
          data.writeString(buddy);
          data.writeInt(state);
          data.writeString(info);
          // Flags 0 makes a blocking call that waits for the reply, and readException rethrows any
          // exception the remote side recorded.
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          // The finally block recycles both parcels even when transact throws.
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.lorveno.project.voip.api.IBuddyState";
      }
    }
  }
}
