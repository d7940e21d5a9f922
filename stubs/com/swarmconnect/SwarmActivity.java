/*
 * Stand-in for the Swarm SDK's SwarmActivity (not the real SDK): the plain Activity that a Swarm
 * game's activities extend.
 */
package com.swarmconnect;

import android.app.Activity;

public class SwarmActivity extends Activity {
}
