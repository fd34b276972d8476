// A stand-in for the MDP server. Start: node stubs/mdp-server.js PORT
const { WebSocketServer } = require('ws');
const server = new WebSocketServer({ port: Number(process.argv[2]) });
const sessions = new Map(), callers = new Map();
let callee, lastID = 0;
const send = (ws, message) => ws && ws.send(JSON.stringify(message));

server.on('listening', () => console.log('listening'));
server.on('connection', (ws, request) => {
  const url = new URL(request.url, 'ws://localhost');
  if (url.pathname === '/callee') {
    callee = ws;
  } else {
    const sessionID = 'session-' + ++lastID;
    const accountKey = url.searchParams.get('accountKey') || '';
    sessions.set(sessionID, { caller: ws, accountKey });
    [callee, ws].forEach((to) => send(to, { event: 'creatingSession', data: { sessionID, accountKey } }));
  }
  ws.on('message', (text) => {
    const message = JSON.parse(text);
    if ('error' in message) {
      console.log(message.error);
    } else if ('method' in message) {
      callers.set(message.id, ws);
      send(callee, message);
    } else if ('result' in message) {
      send(callers.get(message.id), message);
      callers.delete(message.id);
    } else if (message.event === 'replyFromCallee') {
      const { sessionID, isEnd } = message.data;
      const session = sessions.get(sessionID);
      if (!session) return console.log('unknown session: ' + sessionID);
      send(session.caller, message);
      if (isEnd) {
        send(session.caller, { event: 'exitingSession', data: { sessionID, accountKey: session.accountKey } });
        sessions.delete(sessionID);
      }
    }
  });
});
