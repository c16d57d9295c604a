// Stand-in for NoHttp's request methods (see NoHttp).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
