/*
 * An empty class in the teacher circle body package, with no members.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle;

public class Test {
}
