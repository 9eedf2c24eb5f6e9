/*
 * Stand-in for Google Play services, which no registry here serves: names an API a client uses.
 */
package com.google.android.gms.common.api;

public final class Api {
}
