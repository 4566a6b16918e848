/*
 * Package-private marker type that bounds which classes InteractRegistry can store.
 */
package com.netease.nimlib.service.interact;

interface InteractService {

}
