/*
 * Stand-in for the Swarm SDK's SwarmActiveUser (not the real SDK): the player signed in on this
 * device. The stand-in signs in one local player and keeps nothing about them.
 */
package com.swarmconnect;

public class SwarmActiveUser {
}
