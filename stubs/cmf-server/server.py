#!/usr/bin/env python3
"""Stand-in for the CMF content server that the app talks to (base_url in src/main/res/values/strings.xml).

Python 3 standard library only. Serves the REST paths the app calls and the URLs its data file
(data.json, in the app's JSON wire format) puts into links and actions, and computes every answer
from that data and the request: credentials and bearer tokens, paging, filters and search, actions
that change state, exam attempts, learning card answers, credit transfers, chat messages with files,
new users and password resets. ROUTES below lists the endpoints.

    python3 stubs/cmf-server/server.py [--port P] [--data FILE]
"""
import argparse
import base64
import copy
import html
import json
import mimetypes
import os
import re
import secrets
import struct
import sys
import threading
import time
import zlib
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from types import SimpleNamespace
from urllib.parse import parse_qs, quote, urlencode, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
R = "/rest/v2.0"
# com.ixberia.cmf.rest.ResultCode; other failures carry the HTTP status that names them (400, 403, 404, 409).
OK, MAXIMUM_TRIES_EXCEEDED, COOLDOWN = 0, 1001, 1002
PAGE_SIZE = 5
MESSAGE_PAGE_SIZE = 20
ACTION_TYPES = {"DTORestAction", "DTODynamicRestAction", "DTOScanAction"}
PAGED_TYPES = {"DTOMenuContainer", "DTOUserOverviewContainer"}


def ok(payload=None):
    return 200, {"resultCode": OK, "returnObject": payload} if payload is not None else {"resultCode": OK}


def fail(code, status=400):
    return status, {"resultCode": code}


def link(container_id, query=()):
    url = f"{R}/containers/{container_id}" + ("?" + urlencode(list(query), quote_via=quote) if query else "")
    return {"referenceContainerId": container_id, "requestInfo": {"url": url, "httpMethod": "GET"}}


def now_ms():
    return int(time.time() * 1000)


def iso(ms):
    return datetime.fromtimestamp(ms / 1000, timezone.utc).isoformat(timespec="seconds").replace("+00:00", "Z")


def parse_time(text):
    return datetime.fromisoformat(text.split("[")[0].replace("Z", "+00:00"))


def strip_hidden(value):
    if isinstance(value, dict):
        return {k: strip_hidden(v) for k, v in value.items() if not k.startswith("_")}
    if isinstance(value, list):
        return [strip_hidden(v) for v in value]
    return value


def walk(value):
    """Every dict inside value, value included."""
    if isinstance(value, dict):
        yield value
        for v in value.values():
            yield from walk(v)
    elif isinstance(value, list):
        for v in value:
            yield from walk(v)


def png(color):
    size, rgb = 48, bytes.fromhex(color)
    raw = b"".join(b"\x00" + rgb * size for _ in range(size))
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def pdf(text):
    text = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    content = f"BT /F1 12 Tf 40 800 Td ({text}) Tj ET".encode("latin-1", "replace")
    objects = [b"<</Type/Catalog/Pages 2 0 R>>", b"<</Type/Pages/Kids[3 0 R]/Count 1>>",
               b"<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
               b"<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
               b"<</Length %d>>stream\n%s\nendstream" % (len(content), content)]
    out, offsets = b"%PDF-1.4\n", []
    for number, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n%s\nendobj\n" % (number, body)
    table = b"".join(b"%010d 00000 n \n" % offset for offset in offsets)
    return out + b"xref\n0 %d\n0000000000 65535 f \n%strailer<</Size %d/Root 1 0 R>>\nstartxref\n%d\n%%%%EOF\n" % (
        len(objects) + 1, table, len(objects) + 1, len(out))


class Store:
    """The server's state: the data file, loaded once, changed in memory by the requests."""

    def __init__(self, data):
        self.lock = threading.Lock()
        self.accounts = data["accounts"]
        self.tokens = {token: account for account in self.accounts for token in account.get("tokens", [])}
        self.entry_points = data["entryPoints"]
        self.containers = {c["id"]: c for c in data["containers"]}
        self.messages = data.get("chatMessages", [])
        self.next_message_id = max([int(m["id"]) for m in self.messages] + [0]) + 1
        self.files = {}
        for name, spec in data.get("files", {}).items():
            body = png(spec["color"]) if "color" in spec else pdf(spec["text"]) if spec["mediaType"] == "application/pdf" \
                else spec["text"].encode()
            self.files[name] = (spec["mediaType"], body)
        self.rooms = {r["id"]: r for c in self.containers.values() for r in c.get("chatRooms", [])}
        # Action path -> (action, id of the container holding it); the dicts are the live data.
        self.actions = {urlsplit(d["requestInfo"]["url"]).path: (d, cid)
                        for cid, c in self.containers.items() for d in walk(c) if d.get("type") in ACTION_TYPES}
        self.runs = {}

    # -- accounts and devices --

    def register_device(self, request):
        name, _, password = request.basic
        account = next((a for a in self.accounts
                        if name in (a["userName"], a.get("email")) and a["password"] == password), None)
        if account is None:
            return fail(401, 401)
        if not isinstance(request.document, dict) or "deviceId" not in request.document:
            return fail(400)
        token = secrets.token_hex(16)
        account.setdefault("tokens", []).append(token)
        self.tokens[token] = account
        return ok({"token": token})

    def update_device(self, request):
        return ok({"token": request.token}) if isinstance(request.document, dict) and "deviceId" in request.document else fail(400)

    def register_user(self, request):
        fields = request.params
        if not all(fields.get(k, "").strip() for k in ("firstName", "lastName", "email")) \
                or not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", fields["email"]):
            return fail(400)
        if any(fields["email"].lower() == (a.get("email") or "").lower() for a in self.accounts):
            return fail(409)
        password = fields.get("password") or secrets.token_urlsafe(8)
        user = {"id": f"u{len(self.accounts) + 1}", "name": f"{fields['firstName']} {fields['lastName']}"}
        self.accounts.append({"userName": fields["email"], "password": password, "email": fields["email"], "user": user,
                              "profile": {k: fields.get(k) for k in ("gender", "prefixTitles", "suffix", "additionalInfo", "phoneNumber")}})
        print(f"registered {fields['email']} with password {password}", file=sys.stderr, flush=True)
        return ok(user)

    def reset_password(self, request):
        email = request.params.get("email", "")
        if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email):
            return fail(400)
        if not any(email.lower() == (a.get("email") or "").lower() for a in self.accounts):
            return fail(404)
        print(f"password reset mail for {email}", file=sys.stderr, flush=True)
        return ok()

    def users(self):
        found = {a["user"]["id"]: a["user"] for a in self.accounts}
        for c in self.containers.values():
            if c["type"] == "DTOUserOverviewContainer":
                found.update({u["id"]: u for u in c["items"]})
        return found

    def user(self, request, user_id):
        found = self.users().get(user_id)
        return ok(found) if found else fail(404, 404)

    # -- containers --

    def entry_point_list(self, request):
        """Labels in the Accept-Language where the data has one (_labels), else the data's own."""
        points = [{**e, "label": e.get("_labels", {}).get(request.language, e["label"])} for e in self.entry_points]
        return ok(sorted(points, key=lambda e: e["ordinal"]))

    def container(self, request, container_id):
        return ok(self.render(container_id, request.query)) if container_id in self.containers else fail(404, 404)

    def render(self, container_id, query=None):
        c = copy.deepcopy(self.containers[container_id])
        c.setdefault("selfContainerLink", link(container_id))
        if c["type"] in PAGED_TYPES:
            self.page(c, query or {})
        elif c["type"] == "DTOChatContainer":
            c["chatRooms"] = [self.room(r["id"]) for r in c["chatRooms"]]
        elif c["type"] == "DTOLearningCardContainer":
            # Unanswered: no explanation yet. Answered: the explanation, and no answer action.
            for key in (("answerAction",) if c.get("_answered") else ("explanationText", "explanationResources")):
                c.pop(key, None)
        return c

    def page(self, c, query):
        """Keeps the items matching the query's filter and search parameters, then the page=N slice."""
        def keys(infos):
            return {v["queryParam"].split("=")[0] for info in infos for v in info.get("filterValues", [])}
        filter_keys = keys(c.get("filterInfos") or [])
        search_keys = keys([c["searchFilterInfo"]] if c.get("searchFilterInfo") else [])
        chosen = {k: sorted(set(v)) for k, v in query.items() if k in filter_keys | search_keys}
        items = c["items"]
        for key, values in chosen.items():
            if key in search_keys:
                items = [i for i in items if any(v.lower() in " ".join(
                    filter(None, (i.get("title"), i.get("subtitle"), i.get("name")))).lower() for v in values)]
            else:
                items = [i for i in items if any(f"{key}={v}" in i.get("_tags", []) for v in values)]
        number = int(query.get("page", ["0"])[0])
        c["items"] = items[number * PAGE_SIZE:(number + 1) * PAGE_SIZE]
        kept = [(k, v) for k in sorted(chosen) for v in chosen[k]]
        if (number + 1) * PAGE_SIZE < len(items):
            c["nextPage"] = link(c["id"], kept + [("page", number + 1)])
        if number > 0:
            c["previousPage"] = link(c["id"], kept + [("page", number - 1)])

    def changed(self, *container_ids):
        for container_id in container_ids:
            self.containers[container_id]["contentVersion"] += 1

    # -- actions --

    def action(self, request, name):
        found = self.actions.get(f"{R}/actions/{name}")
        if found is None:
            return fail(404, 404)
        action, container_id = found
        if action["type"] == "DTODynamicRestAction":
            if request.method == "GET":
                return ok([{"type": "DTORestAction", "name": choice, "icon": action["icon"], "displayType": "InlineBottom",
                            "requestInfo": {"url": action["requestInfo"]["url"], "httpMethod": "POST", "bodyParameters": [
                                {"key": "value", "parameterType": "Text", "required": True, "value": choice},
                                {"key": "chosenAt", "parameterType": "CurrentDateTime"}]}}
                           for choice in action.get("_choices", [])])
            if not request.params.get("value"):
                return fail(400)
            action["currentValue"] = request.params["value"]
        else:
            if "_resultCode" in action:
                return fail(action["_resultCode"])
            runs = self.runs.setdefault(id(action), [])
            if len(runs) >= action.get("_maxTries", len(runs) + 1):
                return fail(MAXIMUM_TRIES_EXCEEDED)
            if runs and time.time() - runs[-1] < action.get("_cooldown", 0):
                return fail(COOLDOWN)
            runs.append(time.time())
            for parameter in action["requestInfo"].get("bodyParameters", []):
                if parameter["key"] in request.params:
                    parameter["value"] = request.params[parameter["key"]]
            if "_maxTries" not in action and "_cooldown" not in action:
                action["activationType"] = "DONE"
        self.changed(container_id)
        return ok(self.render(container_id))

    def start_exam(self, request, exam_id):
        exam = self.containers.get(exam_id)
        if exam is None or exam["type"] != "DTOExamGroupContainer":
            return fail(404, 404)
        if exam.get("unlockedAt") and parse_time(exam["unlockedAt"]) > datetime.now(timezone.utc):
            return fail(COOLDOWN)
        if exam.get("attemptCount", 0) >= exam["maxAttempts"]:
            return fail(MAXIMUM_TRIES_EXCEEDED)
        exam["attemptCount"] = exam.get("attemptCount", 0) + 1
        self.changed(exam_id)
        first = card_id = exam["startLearningCardGroupAction"]["containerLink"]["referenceContainerId"]
        seen = set()
        while card_id in self.containers and card_id not in seen:
            seen.add(card_id)
            self.containers[card_id].pop("_answered", None)
            card_id = ((self.containers[card_id].get("nextContainerAction") or {}).get("containerLink") or {}).get("referenceContainerId")
        return ok(self.render(first))

    def answer_card(self, request, card_id):
        card = self.containers.get(card_id)
        if card is None or card["type"] != "DTOLearningCardContainer":
            return fail(404, 404)
        if not isinstance(request.document, dict) or not isinstance(request.document.get("selectedAnswerIds"), list):
            return fail(400)
        right = {o["id"] for o in card["answerOptions"] if o["correct"]}
        solved = set(request.document["selectedAnswerIds"]) == right
        card["consecutiveCorrectCount"] = (card.get("consecutiveCorrectCount") or 0) + 1 if solved else 0
        card["_answered"] = True
        self.changed(card_id)
        return ok(self.render(card_id))

    def transfer(self, request, card_id):
        card = self.containers.get(card_id)
        if card is None or card["type"] != "DTOCreditCardContainer":
            return fail(404, 404)
        code = request.params.get("code", "").strip()
        target = next((c for c in self.containers.values() if c["type"] == "DTOCreditCardContainer" and c is not card
                       and (c.get("creditCardToken") or {}).get("token") == code), None)
        if target is None:
            return fail(404)
        try:
            amount = round(float(request.params.get("amount", "").replace(",", ".")), 2)
        except ValueError:
            return fail(400)
        if not 0 < amount <= card["creditValue"]:
            return fail(400)
        for c, sign, other in ((card, -1, target), (target, 1, card)):
            c["creditValue"] = round(c["creditValue"] + sign * amount, 2)
            self.changed(c["id"])
            history = (c.get("transactionAction") or {}).get("containerLink", {}).get("referenceContainerId")
            if history in self.containers:
                items = self.containers[history]["items"]
                number = max([i["ordinal"] for i in items] + [0]) + 1
                items.append({"type": "DTOMenuItem", "id": f"{history}-{number}", "ordinal": number, "menuStyle": "TRANSACTION",
                              "title": f"Transfer {'from' if sign > 0 else 'to'} {other['creditCardToken']['token']}",
                              "subtitle": f"{sign * amount:+.2f}".replace(".", ","), "icons": ["CASH_CHECK"],
                              "uuidReference": f"u-{history}-{number}", "containerLink": link(c["id"])})
                self.changed(history)
        return ok(self.render(card_id))

    # -- chat --

    def room(self, room_id):
        room = copy.deepcopy(self.rooms[room_id])
        messages = [m for m in self.messages if m["chatRoomId"] == room_id]
        if messages:
            last = messages[-1]
            room["latestMessageId"] = last["id"]
            room["latestMessagePreview"] = html.escape(last["message"]) or \
                html.escape((last.get("resource") or {}).get("fileName") or "")
            room["lastUpdated"] = iso(last["timestamp"])
        seen = [int(m["id"]) for m in messages if m.get("seen")]
        if seen:
            room["lastReadMessageId"] = str(max(seen))
        return room

    def chat_rooms(self, request, container_id):
        c = self.containers.get(container_id)
        return ok([self.room(r["id"]) for r in c["chatRooms"]]) if c and "chatRooms" in c else fail(404, 404)

    def chat_messages(self, request, room_id):
        messages = [m for m in self.messages if m["chatRoomId"] == int(room_id)]
        if "lastMessageId" in request.query:
            messages = [m for m in messages if int(m["id"]) > int(request.query["lastMessageId"][0])]
        elif "page" in request.query:
            end = len(messages) - int(request.query["page"][0]) * MESSAGE_PAGE_SIZE
            messages = messages[max(end - MESSAGE_PAGE_SIZE, 0):max(end, 0)]
        return ok(messages)

    def send_message(self, request, room_id):
        text, quoted = request.params.get("message", ""), request.params.get("quotedMessageId")
        if not text.strip() and not request.files:
            return fail(400)
        sent = []
        for media_type, body in request.files or [(None, None)]:
            message = {"id": str(self.next_message_id), "message": "" if sent else text, "timestamp": now_ms(),
                       "chatRoomId": int(room_id), "sender": request.account["user"],
                       "senderUrl": f"{R}/users/{request.account['user']['id']}", "seen": True}
            if quoted and not sent:
                message["quotedMessageId"] = quoted
            if body is not None:
                message["resource"] = self.store_file(message["id"], media_type, body)
            self.next_message_id += 1
            self.messages.append(message)
            sent.append(message)
        return ok(sent[0])

    def store_file(self, message_id, media_type, body):
        name = f"upload-{message_id}{mimetypes.guess_extension(media_type) or '.bin'}"
        self.files[name] = (media_type, body)
        group = next((g for prefix, g in (("image/", "IMAGE"), ("video/", "VIDEO"), ("audio/", "AUDIO"),
                                            ("application/pdf", "DOCUMENT"), ("text/", "DOCUMENT")) if media_type.startswith(prefix)), "OTHER")
        resource = {"type": "DTOLeafResource", "resourceId": f"upload-{message_id}", "fileGroup": group, "fileName": name,
                    "fileType": media_type, "url": f"{R}/files/{name}", "name": name}
        if group == "IMAGE":
            resource["thumbnailURL"] = "{base}" + resource["url"]
        return resource

    def set_seen(self, request, room_id):
        ids = {str(i) for i in request.document} if isinstance(request.document, list) and request.document else None
        for m in self.messages:
            if m["chatRoomId"] == int(room_id) and (ids is None or m["id"] in ids):
                m["seen"] = True
        return ok()

    def members(self, request, room_id):
        users = self.users()
        return ok([users[i] for i in self.rooms[int(room_id)].get("roomUsersIds", []) if i in users])

    # -- files and the web portal --

    def file(self, request, name):
        return (200, self.files[name]) if name in self.files else fail(404, 404)

    def portal(self, request):
        page = f"<html><body><h1>Portal</h1><p>Signed in as {html.escape(request.account['user']['name'])}.</p></body></html>"
        return 200, ("text/html; charset=utf-8", page.encode())


# (methods, path pattern, Store method, needs a bearer token); the groups of the pattern are passed on.
ROUTES = [
    ({"GET"}, rf"{R}/entrypoints", "entry_point_list", True),
    ({"POST"}, rf"{R}/devices/register/?", "register_device", False),
    ({"POST"}, r"/rest/v1\.0/device/update/?", "update_device", True),
    ({"POST"}, rf"{R}/users/register/?", "register_user", False),
    ({"POST", "PUT"}, rf"{R}/users/password-reset/?", "reset_password", False),
    ({"GET"}, rf"{R}/users/([^/]+)", "user", True),
    ({"GET"}, rf"{R}/containers/([^/]+)", "container", True),
    ({"GET", "POST", "PUT", "DELETE"}, rf"{R}/actions/([^/]+)", "action", True),
    ({"GET", "POST"}, rf"{R}/exams/([^/]+)/start", "start_exam", True),
    ({"POST", "PUT"}, rf"{R}/cards/([^/]+)/answer", "answer_card", True),
    ({"POST", "PUT"}, rf"{R}/credit/([^/]+)/transfer", "transfer", True),
    ({"GET"}, rf"{R}/chats/([^/]+)/rooms", "chat_rooms", True),
    ({"GET"}, rf"{R}/chats/rooms/(\d+)/messages", "chat_messages", True),
    ({"POST"}, rf"{R}/chats/rooms/(\d+)/send", "send_message", True),
    ({"POST", "PUT"}, rf"{R}/chats/rooms/(\d+)/seen", "set_seen", True),
    ({"GET"}, rf"{R}/chats/rooms/(\d+)/members", "members", True),
    ({"GET"}, rf"{R}/files/([^/]+)", "file", True),
    ({"GET"}, r"/portal", "portal", True),
]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def dispatch(self, method):
        store, url = self.server.store, urlsplit(self.path)
        body = self.read_body()
        for methods, pattern, name, needs_token in ROUTES:
            match = re.fullmatch(pattern, url.path)
            if match and method in methods:
                break
        else:
            return self.reply(*fail(404, 404))
        scheme, _, credentials = self.headers.get("Authorization", "").partition(" ")
        account = store.tokens.get(credentials) if scheme == "Bearer" else None
        # A bearer token the server does not know is refused even where none is needed.
        if (needs_token or scheme == "Bearer") and account is None:
            return self.reply(*fail(401, 401))
        basic = ("", "", "")
        if scheme == "Basic":
            try:
                basic = base64.b64decode(credentials).decode().partition(":")
            except ValueError:
                pass
        query = parse_qs(url.query)
        with store.lock:
            try:
                params, document, files = self.parse_body(body)
                params = {**{k: v[0] for k, v in query.items()}, **params}
                request = SimpleNamespace(method=method, query=query, params=params, document=document, files=files,
                                          account=account, basic=basic, token=credentials,
                                          language=self.headers.get("Accept-Language"))
                status, payload = getattr(store, name)(request, *match.groups())
            except (ValueError, KeyError, TypeError, AttributeError) as error:
                self.log_error("bad request: %r", error)
                status, payload = fail(400)
        self.reply(status, payload)

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            body = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0], 16)
                body += self.rfile.read(size)
                self.rfile.readline()
                if size == 0:
                    return body
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def parse_body(self, body):
        """(text fields, parsed JSON document, [(media type, bytes)] of the file parts) of any body the app sends."""
        content_type = self.headers.get("Content-Type", "")
        if not body:
            return {}, None, []
        if "json" in content_type:
            document = json.loads(body)
            fields = {k: v if isinstance(v, str) else json.dumps(v) for k, v in document.items()} \
                if isinstance(document, dict) else {}
            return fields, document, []
        if "multipart/form-data" in content_type:
            boundary = re.search(r'boundary="?([^";]+)"?', content_type).group(1).encode()
            fields, files = {}, []
            for part in body.split(b"--" + boundary)[1:-1]:
                head, _, data = part[2:].partition(b"\r\n\r\n")
                data = data[:-2] if data.endswith(b"\r\n") else data
                headers = head.decode("utf-8", "replace")
                name = re.search(r'(?<![a-z])name="?([^";\r\n]+)"?', headers, re.IGNORECASE)
                part_type = re.search(r"content-type:\s*([^\r\n;]+)", headers, re.IGNORECASE)
                if name and name.group(1) == "file":
                    files.append((part_type.group(1).strip() if part_type else "application/octet-stream", data))
                elif name:
                    fields[name.group(1)] = data.decode("utf-8")
            return fields, None, files
        return {k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}, None, []

    def reply(self, status, payload):
        if isinstance(payload, tuple):
            content_type, body = payload
        else:
            content_type = "application/json; charset=utf-8"
            text = json.dumps(strip_hidden(payload), ensure_ascii=False)
            body = text.replace("{base}", self.server.base_url).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def default_port():
    strings = os.path.join(HERE, "..", "..", "src", "main", "res", "values", "strings.xml")
    try:
        with open(strings, encoding="utf-8") as file:
            return int(re.search(r'name="base_url">\s*https?://[^:<]+:(\d+)', file.read()).group(1))
    except (OSError, AttributeError):
        return 8765


def main():
    parser = argparse.ArgumentParser(description="Stand-in CMF content server on 127.0.0.1.")
    parser.add_argument("--port", type=int, default=default_port())
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    arguments = parser.parse_args()
    with open(arguments.data, encoding="utf-8") as file:
        store = Store(json.load(file))
    server = ThreadingHTTPServer(("127.0.0.1", arguments.port), Handler)
    server.daemon_threads = True
    server.store, server.base_url = store, f"http://127.0.0.1:{arguments.port}"
    print(f"cmf-server on {server.base_url} with {arguments.data}", file=sys.stderr, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
