package com.just.agentweb;

/**
 * Stand-in for AgentWeb's PreAgentWeb (not served): a built AgentWeb; ready() makes it ready,
 * isReady tells whether it is.
 */
public class PreAgentWeb {
    public AgentWeb agentWeb;
    public boolean isReady;

    public PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        isReady = true;
        return this;
    }
}
