// Stand-in for Oops-No-Internet's ConnectionCallback: told whether the device has a connection.
package org.imaginativeworld.oopsnointernet.callbacks

interface ConnectionCallback {
    fun hasActiveConnection(hasActiveConnection: Boolean)
}
