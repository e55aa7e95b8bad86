package com.zeus.user.api.entity;

/**
 * Stand-in for the Zeus SDK's player info that a game submits to the channel; the channel service
 * reads it, nothing in this project does.
 */
public class ExtraPlayerInfo {
}
