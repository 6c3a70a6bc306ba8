package com.just.agentweb;

/**
 * Stand-in for AgentWeb's PreAgentWeb (not served): a built AgentWeb; a() makes it ready, b tells
 * whether it is.
 */
public class PreAgentWeb {
    public AgentWeb a;
    public boolean b;

    public PreAgentWeb(AgentWeb agentWeb) {
        a = agentWeb;
    }

    public PreAgentWeb a() {
        b = true;
        return this;
    }
}
