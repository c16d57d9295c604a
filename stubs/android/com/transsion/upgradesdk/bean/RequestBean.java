// Stand-in for the OS upgrade SDK's request body of the upgrade check (no public artifact); the
// sources send it without setting any field.
package com.transsion.upgradesdk.bean;

public class RequestBean {
}
