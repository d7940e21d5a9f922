/*
 * Stand-in for the Swarm SDK's SwarmLoginListener (not the real SDK): hears the sign-in of
 * Swarm.init.
 */
package com.swarmconnect.delegates;

import com.swarmconnect.SwarmActiveUser;

public interface SwarmLoginListener {

	void loginStarted();

	void loginCanceled();

	void userLoggedIn(SwarmActiveUser user);

	void userLoggedOut();
}
