/*
 * Part of the backend stand-in (see StubBackend): one endpoint; its answer becomes the JSON body.
 */
package com.example.jingjing.xiwanghaian.stub;

interface Endpoint {
    Object call(Req q);
}
