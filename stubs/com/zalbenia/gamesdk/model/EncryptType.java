/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk), which no registry serves.
 */
package com.zalbenia.gamesdk.model;

/** md5: the library hashes the password before it is sent; no: it is sent as typed. */
public enum EncryptType {
	md5, no
}
