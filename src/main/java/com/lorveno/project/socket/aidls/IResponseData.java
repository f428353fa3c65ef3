/*
 * Defines a Binder interface with one call, disposeResponseData, which carries a single string
 * across processes. Stub is the receiving side: it unpacks incoming transactions and calls the
 * implementation. Proxy is the calling side and packs the string into a Parcel for the remote
 * binder, and asInterface chooses between the two.
 */
package com.lorveno.project.socket.aidls;

/**
 * 自动生成 IResponseData stub类。 不要修改
 */
public interface IResponseData extends android.os.IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.lorveno.project.socket.aidls.IResponseData
	{
		private static final java.lang.String DESCRIPTOR = "com.lorveno.project.socket.aidls.IResponseData";

		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.lorveno.project.socket.aidls.IResponseData
		 * interface, generating a proxy if needed.
		 */
		public static com.lorveno.project.socket.aidls.IResponseData asInterface(android.os.IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			// A binder from the same process gives back its own Stub, so calls skip parceling; any
			// other binder is wrapped in a Proxy.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.lorveno.project.socket.aidls.IResponseData)))
			{
				return ((com.lorveno.project.socket.aidls.IResponseData) iin);
			}
			return new com.lorveno.project.socket.aidls.IResponseData.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_disposeResponseData:
			{
				// The call is refused unless the caller first wrote this DESCRIPTOR token, which
				// Proxy writes before the string.
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				this.disposeResponseData(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.lorveno.project.socket.aidls.IResponseData
		{
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override
			public void disposeResponseData(java.lang.String jsonString) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					// The token and then the string must be written in the order onTransact reads
					// them.
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(jsonString);
					// Flags 0 makes this a blocking call that waits for the reply, so
					// readException can rethrow an exception that the remote side reported.
					mRemote.transact(Stub.TRANSACTION_disposeResponseData, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					// Recycling both parcels in finally returns them to the pool even when
					// transact throws.
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_disposeResponseData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void disposeResponseData(java.lang.String jsonString) throws android.os.RemoteException;
}
