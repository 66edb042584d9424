// Stand-in for the OpenTok SDK's Connection (the SDK's native layer is not available here): one
// member's link to a session.
package com.opentok.android;

public class Connection {
}
