package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import principal.rodsoftware.DAO.CabecalhoAcaiDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.DetalheAcaiDAO;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Acai;

/** Passos de usuário usados pelos testes: abrir o menu, tocar, digitar e seguir para a próxima tela. */
final class Telas {

    private Telas() {
    }

    /** Abre o aplicativo no menu principal e fecha o diálogo de boas-vindas, se houver. */
    static MenuPrincipal abrirMenu() {
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        Dialog bemVindo = ShadowDialog.getLatestDialog();
        if (bemVindo != null) {
            bemVindo.dismiss();
        }
        ShadowDialog.reset();
        return menu;
    }

    /**
     * Abre um pedido como o usuário: Início rápido, escolhe a mesa livre na grade, digita o cliente e toca
     * em Iniciar. Devolve a tela IniciarPedido com o pedido aberto, que o teste pode pausar e retomar.
     */
    static ActivityController<IniciarPedido> iniciarPedido(int numeroMesa, String cliente) {
        tocar(abrirMenu(), R.id.layoutMenu_IniRapido);
        ActivityController<IniciarPedido> controle = seguirControle(IniciarPedido.class);
        escolherMesa(controle.get(), numeroMesa);
        digitar(controle.get(), R.id.campoIniciarPed_Cliente, cliente);
        tocar(controle.get(), R.id.btnIniciarPed_Iniciar);
        return controle;
    }

    /** Na montagem do açaí: escolhe o primeiro tamanho da lista e adiciona os ingredientes. */
    static void montarAcai(MontagemAcai montagem, String... ingredientes) {
        tocar(montagem, R.id.layouMontagemAcai_Tamanho);
        tocarLinha(dialogo().findViewById(R.id.listListaTamanho_Lista), 0);
        for (String ingrediente : ingredientes) {
            adicionarIngrediente(montagem, ingrediente);
        }
    }

    /** Procura o ingrediente pelo nome e toca no primeiro achado. */
    static void adicionarIngrediente(MontagemAcai montagem, String nome) {
        tocar(montagem, R.id.layouMontagemAcai_AddIngrediente);
        Dialog lista = dialogo();
        digitar(lista, R.id.campoListIng_CampoPes, nome);
        tocar(lista, R.id.imgListIng_Pesquisar);
        tocarLinha(lista.findViewById(R.id.listListIng_Lista), 0);
    }

    /** Finaliza a montagem e dispensa a pergunta de imprimir ou compartilhar. */
    static void finalizarAcai(MontagemAcai montagem) {
        tocar(montagem, R.id.layouMontagemAcai_Add);
        tocar(dialogo(), R.id.layoutOpPrintShare_Cancel);
    }

    /**
     * Um pedido da MESA 01 para ANA gravado direto no banco, com a data como IniciarPedido grava
     * (dd-MM-yyyy). Devolve o id do pedido.
     */
    static long pedido(String data, String status, double total, double lucro) {
        Cabecalho_Pedido pedido = new Cabecalho_Pedido();
        pedido.setID_Mesa(1L);
        pedido.setMesa("MESA 01");
        pedido.setCliente("ANA");
        pedido.setData(data);
        pedido.setHora("12:00:00");
        pedido.setData_Saida(data);
        pedido.setHora_Saida("12:30:00");
        pedido.setTotal(total);
        pedido.setLucro(lucro);
        pedido.setStatus(status);
        return new CabecalhoPedidoDAO(RuntimeEnvironment.getApplication()).CadastrarPedido(pedido);
    }

    /** Um açaí de 500ML a 12,00 com uma GRANOLA no pedido, gravado direto no banco. */
    static void acai(long pedido, String status) {
        Context contexto = RuntimeEnvironment.getApplication();
        Cabecalho_Acai cabecalho = new Cabecalho_Acai();
        cabecalho.setID_Pedido(pedido);
        cabecalho.setID_Tamanho(1L);
        cabecalho.setTamanho("500ML");
        cabecalho.setData("01-01-2024");
        cabecalho.setHora("12:00:00");
        cabecalho.setTotal(12.0);
        cabecalho.setLucro(5.0);
        cabecalho.setStatus(status);
        Detalhe_Acai ingrediente = new Detalhe_Acai();
        ingrediente.setID_Cabecalho_Acai(new CabecalhoAcaiDAO(contexto).CadastrarCabecalhoAcai(cabecalho));
        ingrediente.setID_Ingrediente(1L);
        ingrediente.setIngrediente("GRANOLA");
        ingrediente.setValor(2.0);
        ingrediente.setQuantidade(1);
        ingrediente.setTotal(2.0);
        new DetalheAcaiDAO(contexto).CadastrarDetalheAcai(ingrediente);
    }

    /** Toca no ícone da mesa na grade de mesas aberta pela tela. */
    static void escolherMesa(Activity tela, int numeroMesa) {
        tocar(tela, R.id.layoutIniciarPed_Mesa);
        ViewGroup grade = dialogo().findViewById(R.id.flexListaMesas);
        for (int i = 0; i < grade.getChildCount(); i++) {
            View icone = grade.getChildAt(i);
            if (((TextView) icone.findViewById(R.id.cpIconMesa_Mesa)).getText().toString().equals("MESA " + numeroMesa)) {
                tocar(icone);
                return;
            }
        }
        throw new AssertionError("mesa " + numeroMesa + " ausente da grade");
    }

    /** Toca num controle e deixa a fila principal andar. */
    static void tocar(View controle) {
        assertNotNull("controle ausente", controle);
        controle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Toca na linha de uma lista, como o dedo na tela. */
    static void tocarLinha(ListView lista, int posicao) {
        shadowOf(lista).populateItems();
        lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, lista.getItemIdAtPosition(posicao));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tocar(Activity tela, int id) {
        tocar(tela.findViewById(id));
    }

    static void tocar(Dialog dialogo, int id) {
        tocar(dialogo.findViewById(id));
    }

    static void digitar(Dialog dialogo, int id, String texto) {
        ((TextView) dialogo.findViewById(id)).setText(texto);
    }

    static void digitar(Activity tela, int id, String texto) {
        ((TextView) tela.findViewById(id)).setText(texto);
    }

    static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    static String texto(Dialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    /** Texto de um campo dentro de uma linha ou ícone. */
    static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    /** O diálogo mostrado por último, que precisa estar aberto. */
    static Dialog dialogo() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertNotNull("nenhum diálogo aberto", dialogo);
        return dialogo;
    }

    /** Espera a tela se fechar sozinha (depois de uma mensagem com tempo), no máximo cinco segundos. */
    static void esperarFechar(Activity tela) throws InterruptedException {
        for (int i = 0; i < 100 && !tela.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("a tela não se fechou", tela.isFinishing());
    }

    /** Abre a tela que o último toque pediu, que precisa ser do tipo esperado. */
    static <T extends Activity> T seguir(Class<T> tipo) {
        return seguirControle(tipo).get();
    }

    static <T extends Activity> ActivityController<T> seguirControle(Class<T> tipo) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nenhuma tela foi aberta", intent);
        assertEquals(tipo.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tipo, intent).setup();
    }
}
