/*
 * Stand-in for the host program's NamingService: tells whether a name is already used by an
 * object of a type. The host module answers it from the I/O model.
 */
package com.ur.domain.services;

public interface NamingService {

    boolean isNameInUse(String name, Class<?> type);
}
